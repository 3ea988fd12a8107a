/*
 * Starts whichever activity the manifest names as launcher, with the launch intent Android would
 * send, and prints its view tree to standard output as text. print walks the content view depth
 * first and prints list items and text views, nothing else.
 */
package com.alrerel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app in Robolectric as Android does, from the manifest's launcher intent,
 * and prints what its screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from a name string, hence the unchecked cast.
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(start, launcher).setup().visible().get();
		System.out.println("Started " + start.getSimpleName() + ":");
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// ListView is tested before ViewGroup, which it extends, so its adapter items print
		// through toString instead of its row views.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getCount(); i++) {
				System.out.println("  ( ) " + list.getItemAtPosition(i));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		}
	}
}
