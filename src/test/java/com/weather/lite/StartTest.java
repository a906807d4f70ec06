/*
 * Robolectric tests of starting the app and leaving it. Most go through AppRun.start(). The
 * no-connection and saved-state tests build MainTab directly, so they can set the
 * ConnectivityManager shadow first or pass a saved Bundle. Dialogs are found through
 * ShadowAlertDialog, and the tests click a button and run the main looper before checking
 * isFinishing.
 */
package com.weather.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.x.israel.weather.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

/** The splash opens MainTab, no connection, the tab screen and its ways out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheTabScreenWithItsSevenTabs() throws Exception {
		long launched = System.currentTimeMillis();
		MainTab main = AppRun.start();
		// At least a second passes between launch and MainTab, so the splash waits a second or
		// more before starting it.
		assertTrue(System.currentTimeMillis() - launched >= 1000);
		// The splash finishes itself once it has started MainTab.
		assertTrue(AppRun.splash.isFinishing());
		String[] titles = { "Today", "Current", "Cities", "Pollution", "Satellite", "Rain clouds", "Chart" };
		assertEquals(titles.length, main.getTabWidget().getTabCount());
		for (int i = 0; i < titles.length; i++) {
			TextView title = (TextView) main.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tabsText);
			assertEquals(titles[i], title.getText().toString());
		}
		// Tab 0 is current before any click.
		assertTrue(main.getCurrentActivity() instanceof ForcastActivity);
		AppRun.openTab(main, 3);
		// Selecting tab 3 must deselect tab 0, because only one tab is selected at a time.
		assertTrue(main.getTabWidget().getChildTabViewAt(3).isSelected());
		assertFalse(main.getTabWidget().getChildTabViewAt(0).isSelected());
	}

	@Test
	public void withoutConnectionOnlyTheDialogShowsAndOkFinishes() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both wifi and mobile are marked disconnected; the next test shows that a connected wifi
		// alone is enough to get the tabs.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		MainTab main = Robolectric.buildActivity(MainTab.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please enable internet connectivity", shadowOf(dialog).getTitle().toString());
		// The tab layout is never inflated, so its id is not found.
		assertEquals(null, main.findViewById(R.id.relativeLayoutMainTab));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the looper lets the click's posted work reach finish().
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void aWifiOnlyDeviceOnWifiGetsTheTabScreen() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A null mobile entry models a device without mobile data, and the app must not treat that
		// as having no connection.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertEquals(7, AppRun.start().getTabWidget().getTabCount());
	}

	@Test
	public void backOnATabAsksBeforeExiting() throws Exception {
		MainTab main = AppRun.start();
		AppRun.openTab(main, 2);
		// The back key goes to the tab's activity, not to MainTab, so the exit question must come
		// from the child.
		main.getCurrentActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the application ?", shadowOf(dialog).getMessage().toString());
		// The negative button dismisses the dialog and the app keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		// A different tab must ask the same question. Its positive button must finish MainTab,
		// either directly or through the child's finish, which HostShadows routes to MainTab.
		AppRun.openTab(main, 5);
		main.getCurrentActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void recreationWithSavedStateFetchesAgain() throws Exception {
		StandInServer.start();
		Bundle saved = new Bundle();
		Robolectric.buildActivity(MainTab.class).setup().saveInstanceState(saved).pause().stop().destroy();
		// The saved value is a four-digit year, then two-digit month, day and hour, separated by
		// slashes and then a space.
		assertTrue(saved.getString("last_active_date").matches("\\d{4}/\\d\\d/\\d\\d \\d\\d"));
		// destroying released the images: only a new fetch gives the forecast tab its pages
		MainTab again = Robolectric.buildActivity(MainTab.class).setup(saved).get();
		// If the recreated MainTab relied on the saved state without fetching, the pages would
		// have no bitmaps and assertPages would fail.
		ImageTabsTest.assertPages(AppRun.openTab(again, 0), "Temperature", "Wind", "Humidity");
	}

	@Test
	public void menuExitFinishes() throws Exception {
		MainTab main = AppRun.start();
		// clickMenuItem gives true only when the activity handled the item.
		assertTrue(shadowOf((Activity) main).clickMenuItem(R.id.menu_exit_app));
		assertTrue(main.isFinishing());
	}
}
