/*
 * Shortcuts to ImageFetchManager.getNowDateByFormat; the one-argument form passes zero for both
 * offsets, which gives the current date unshifted.
 */
package com.dortara;

public class DateUtils {

	/**
	 * The current date with both offsets added, formatted and not URL-encoded.
	 */
	public static String getNowDate(int dayOffset, String format, int hourOffset) {
		return ImageFetchManager.getNowDateByFormat(dayOffset, format, hourOffset, false);
	}

	public static String getNowDate(String format) {
		return getNowDate(0, format, 0);
	}
}
