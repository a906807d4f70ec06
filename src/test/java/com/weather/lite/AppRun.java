/*
 * Robolectric helpers that drive the real activities by running the main looper. start() follows
 * the intent recorded from SplashActivity into a new MainTab. openTab and chooseCity act, then
 * wait until no ProgressDialog shows, and tracked() reads back the log lines the tracker writes.
 * waitFor and idleFor are the only ways of waiting: both run the looper and sleep 20 ms between
 * rounds, so background work gets real time to finish. splash and mainTab are static, and each
 * start() overwrites them.
 */
package com.weather.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.x.israel.weather.lite.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * Runs the app as a user starts it: the stand-in server up, the launcher activity, then MainTab as
 * SplashActivity asks for it, and taps on its tabs.
 */
public class AppRun {
	/**
	 * This is the upper bound for waitFor in wall-clock milliseconds; a value that never comes
	 * fails the test with "timed out" after 25 s.
	 */
	static final long WAIT_MS = 25000;
	/** The last start's splash screen and tab screen. */
	static SplashActivity splash;
	static ActivityController<MainTab> mainTab;

	public static MainTab start() throws Exception {
		StandInServer.start();
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash starts MainTab on its own schedule, so this runs the looper until the shadow
		// has recorded an intent. getNextStartedActivity removes that intent, so a later call
		// gives null.
		Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
		mainTab = Robolectric.buildActivity(MainTab.class, next).setup();
		return mainTab.get();
	}

	/** Taps tab i and returns its activity once no loading dialog shows any more. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openTab(MainTab main, int i) {
		main.getTabWidget().getChildTabViewAt(i).performClick();
		waitForLoading();
		return (T) main.getCurrentActivity();
	}

	/** Chooses the city at position on the cities tab and waits for its weather. */
	public static void chooseCity(Activity tab, int position) {
		((Spinner) tab.findViewById(R.id.spinnerCitiesNames)).setSelection(position);
		waitForLoading();
	}

	/** Lets a loading dialog come up, then waits until it is gone. */
	private static void waitForLoading() {
		// Without this pause, a tab whose dialog has not appeared yet would pass !loading() at
		// once.
		idleFor(300);
		waitFor(() -> !loading());
	}

	/** What the tracker stand-in was told, in order. */
	public static List<String> tracked() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/** Runs the main looper until the value is there (not null, not false). */
	public static <T> T waitFor(Supplier<T> until) {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = until.get();
			// A Boolean supplier succeeds only on true; a supplier of any other type succeeds on
			// any non-null value.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			sleep(20);
		}
	}

	public static void idleFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		// The do-while runs at least one idle round even when ms is zero or negative.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Whether a loading dialog shows. */
	public static boolean loading() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only the latest dialog is checked, so an older ProgressDialog still showing behind a
		// newer dialog is not seen.
		return d instanceof ProgressDialog && d.isShowing();
	}
}
