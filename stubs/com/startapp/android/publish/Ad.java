package com.startapp.android.publish;

/**
 * Stand-in for the StartApp SDK's ad, as its listeners receive it.
 */
public interface Ad {
}
