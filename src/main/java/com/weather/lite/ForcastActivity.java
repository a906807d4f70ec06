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
		super.onCreate(savedInstanceState);
		// Assigned after super.onCreate returns, so anything that runs inside super.onCreate still
		// sees the previous value.
		GoogleAnalytics_TAG = "Forcast/";
	}

	@Override
	protected String[] getImagesNames() {
		Resources res = getResources();
		// Same order as getTitlesIds: temperature, wind, humidity.
		String[] imagesNames = { res.getString(R.string.forecast_temp),
				res.getString(R.string.forecast_wind),
				res.getString(R.string.forecast_humidity) };
		return imagesNames;
	}

	@Override
	protected int[] getTitlesIds() {
		return new int[]{R.string.temperature_label,R.string.wind_label,R.string.humidity_label};
	}

}
