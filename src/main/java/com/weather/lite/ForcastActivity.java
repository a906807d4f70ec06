package com.weather.lite;

import android.content.res.Resources;
import android.os.Bundle;

import com.x.israel.weather.lite.R;

/**
 * Responsible for displaying the forecast for the current day:
 * temperature, wind and humidity.
 * 
 */
public class ForcastActivity extends ScrollTaBActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which sends the first page view under it.
		GoogleAnalytics_TAG = "Forcast/";
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String[] getImagesNames() {
		Resources res = getResources();
		// Same order as getTitlesIds: temperature, wind, humidity.
		return new String[] { res.getString(R.string.forecast_temp),
				res.getString(R.string.forecast_wind),
				res.getString(R.string.forecast_humidity) };
	}

	@Override
	protected int[] getTitlesIds() {
		return new int[]{R.string.temperature_label,R.string.wind_label,R.string.humidity_label};
	}

}
