/*
 * Gives ScrollTaBActivity the observation image names from resources and five titles: temperature,
 * humidity, wind, heat stress and rain, under the "Observation/" analytics tag.
 */
package com.weather.lite;

import android.os.Bundle;

import com.x.israel.weather.lite.R;

public class ObservationActivity extends ScrollTaBActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which sends the first page view under it.
		GoogleAnalytics_TAG = "Observation/";
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String[] getImagesNames() {
		return getResources().getStringArray(R.array.observation_images_names);
	}

	@Override
	protected int[] getTitlesIds() {
		return new int[]{R.string.temperature_label,R.string.humidity_label,R.string.wind_label,R.string.heat_stress_label,R.string.rain_label};
	}

}
