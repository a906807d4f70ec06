/*
 * Whole-number unit conversions where each result is cast to int, which truncates toward zero,
 * e.g. toCelsius(212) gives 100 and toCelsius(0) gives -17.78 cut to -17.
 */
package com.dortara;

public class ConvertUtils {

	public static final String CELSIUS_TAG = "\u00b0C";
	public static final String FAHRENHEIT_TAG = "\u00b0F";
	public static final String UNIT_SYSTEM_US = "US";
	public static final String UNIT_SYSTEM_SI = "SI";
	
	public static int toCelsius(int degrees) {
		return (int)((degrees - 32) * (5.0/9.0)) ;
	}
	
	public static int toFahrenheit(int degrees) {
		return  (int)(1.8 * degrees + 32);
	}
	
	public static int toKM(int miles) {
		return (int)(miles * 1.6090);
	}
}
