/*
 * Sets up AnimatedImageActivity to animate the chart images at 500 ms per frame, showing the
 * default chart drawable until they load.
 */
package com.weather.lite;

import com.x.israel.weather.lite.R;

public class ChartNewActivity extends AnimatedImageActivity {

	@Override
	protected void init() {
		images_names = getResources().getStringArray(R.array.chart_images_names);
		animation_duration = 500;
		GoogleAnalytics_TAG = "Chart";
		defaultImageRes = R.drawable.default_chart;

	}

	@Override
	protected void downloadImages() {
		fetchManager.downloadChartImages();

	}

}
