/*
 * Wraps the shared analytics tracker singleton: the constructor reads the account id from string
 * resources and starts the tracker at once, and trackEvent and trackPageView then forward straight
 * to it.
 */
package com.dortara;

import android.content.Context;
import android.util.Log;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.x.israel.weather.lite.R;

public class GoogleAnalytics {
	private String AccountId;
	private GoogleAnalyticsTracker tracker;
	private Context context;
	
	public GoogleAnalytics(Context context) {
		this.context = context;
		tracker = GoogleAnalyticsTracker.getInstance();
		AccountId = context.getResources().getString(R.string.GoogleAnalyticsAccount);
		startTracker();
	}
	
	private void startTracker() {
		try{
			// A start failure is only logged, so the object is still built and later track calls
			// go to the tracker as it is.
			tracker.start(AccountId, 20, context);			
		}
		catch(Exception e) {
			Log.e("GoogleAnalytics startTracker error", e.getMessage());
		}
	}
	
	public void trackEvent(String category, String action, String label, int value) {
		tracker.trackEvent(category, action, label, value);
	}
	
	public void trackPageView(String pageViewName) {
		tracker.trackPageView(pageViewName);
	}
	
}
