package com.alrerel.base.utils;

import android.content.Context;

public class Utilities {

	/**
	 * The id of the drawable resource with this name, or 0 when there is none.
	 */
	public static int getImageIdByName(String name, Context context) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * A string of count times the character, e.g. 4 and '-' give "----".
	 */
	public static String fillStringWithCharacter(int count, char character) {
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < count; i++) {
			builder.append(character);
		}
		return builder.toString();
	}
}
