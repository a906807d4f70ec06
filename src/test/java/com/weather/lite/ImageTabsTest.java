/*
 * Robolectric tests of the image tabs 0, 1, 3, 4, 5 and 6, fed by StandInServer, plus a check of
 * com.dortara.Lock's timed locking. Pager tabs are checked page by page for a BitmapDrawable.
 * Animated tabs are checked for frame count, frame size and a running animation, and most tests
 * also check the tracker log. StandInServer.WITHHELD holds names the server does not serve, and
 * the @After method clears it so one test's withheld images cannot affect the next test.
 */
package com.weather.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dortara.Lock;
import com.jakewharton.android.viewpagerindicator.TitleProvider;
import com.x.israel.weather.lite.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The image tabs, run from the start, and the page views they send. */
@RunWith(RobolectricTestRunner.class)
public class ImageTabsTest {

	@After
	public void serveAll() {
		StandInServer.WITHHELD.clear();
	}

	/**
	 * StartTest uses this too. Each page is selected and the looper runs 50 ms so the pager lays
	 * it out, and the check expects the pager's first child to be the page just shown.
	 */
	static void assertPages(ScrollTaBActivity tab, String... titles) {
		assertEquals(titles.length, tab.pager.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TitleProvider) tab.pager.getAdapter()).getTitle(i));
			tab.pager.setCurrentItem(i);
			AppRun.idleFor(50);
			ImageView image = (ImageView) tab.pager.getChildAt(0).findViewById(R.id.imageViewContent);
			assertTrue(titles[i], image.getDrawable() instanceof BitmapDrawable);
		}
	}

	@Test
	public void forecastTabPagesTheThreeImagesAndSendsPageViews() throws Exception {
		MainTab main = AppRun.start();
		ForcastActivity tab = AppRun.openTab(main, 0);
		assertPages(tab, "Temperature", "Wind", "Humidity");
		assertTrue(AppRun.tracked().contains("pageView Forcast/Wind"));
		assertTrue(AppRun.tracked().contains("pageView Forcast/Humidity"));
	}

	@Test
	public void observationTabPagesTheFiveHourStampedImages() throws Exception {
		MainTab main = AppRun.start();
		ObservationActivity tab = AppRun.openTab(main, 1);
		assertPages(tab, "Temperature", "Humidity", "Wind", "Heat stress", "Rain");
		assertTrue(AppRun.tracked().contains("pageView Observation/Rain"));
	}

	@Test
	public void pollutionTabShowsTheBaseMapThenTheFetchedImage() throws Exception {
		MainTab main = AppRun.start();
		main.getTabWidget().getChildTabViewAt(3).performClick();
		// This is read before openTab waits: at this moment the tab still shows the map_basic
		// resource.
		ImageView map = (ImageView) main.getCurrentActivity().findViewById(R.id.imageViewBasicMap);
		assertEquals(R.drawable.map_basic, shadowOf(map.getDrawable()).getCreatedFromResId());
		AppRun.openTab(main, 3);
		Bitmap fetched = ((BitmapDrawable) map.getDrawable()).getBitmap();
		// A 480x600 bitmap shows the fetched image has replaced map_basic in the same ImageView.
		assertEquals(480, fetched.getWidth());
		assertEquals(600, fetched.getHeight());
		assertTrue(AppRun.tracked().contains("pageView Pollution"));
	}

	private static AnimationDrawable animation(AnimatedImageActivity tab) {
		// The frames are set as the ImageView's background, not as its image drawable.
		return (AnimationDrawable) tab.mImageView.getBackground();
	}

	private static void assertFrames(AnimatedImageActivity tab, int count, int width, int height) {
		AnimationDrawable frames = animation(tab);
		assertEquals(count, frames.getNumberOfFrames());
		for (int i = 0; i < count; i++) {
			Bitmap frame = ((BitmapDrawable) frames.getFrame(i)).getBitmap();
			assertEquals(width, frame.getWidth());
			assertEquals(height, frame.getHeight());
		}
		// The animation must already be started once the frames have loaded.
		assertTrue(frames.isRunning());
	}

	@Test
	public void satelliteTabAnimatesCroppedFramesAndTapsPauseAndResume() throws Exception {
		MainTab main = AppRun.start();
		SatelliteActivity tab = AppRun.openTab(main, 4);
		// 600x500 frames less 35% on the left and 10% at the top
		assertFrames(tab, 10, 390, 450);
		// A tap toggles the animation: the first tap stops it and the second starts it again.
		tab.mImageView.performClick();
		assertFalse(animation(tab).isRunning());
		tab.mImageView.performClick();
		assertTrue(animation(tab).isRunning());
		assertTrue(AppRun.tracked().contains("pageView Sat"));
	}

	@Test
	public void rainCloudsTabAnimatesFramesCroppedOnTheRight() throws Exception {
		MainTab main = AppRun.start();
		RainCloudsActivity tab = AppRun.openTab(main, 5);
		// 500x400 frames less 22% on the right
		assertFrames(tab, 10, 390, 400);
		assertTrue(AppRun.tracked().contains("pageView Coluds"));
	}

	@Test
	public void chartTabAnimatesOneFramePerChartName() throws Exception {
		MainTab main = AppRun.start();
		ChartNewActivity tab = AppRun.openTab(main, 6);
		// The frame count follows the chart_images_names array, so adding a name there adds a
		// frame.
		assertFrames(tab, main.getResources().getStringArray(R.array.chart_images_names).length, 640, 480);
		assertTrue(AppRun.tracked().contains("pageView Chart"));
	}

	@Test
	public void closingTheTabScreenWhileTabsLoadClosesTheirLoadingDialogs() throws Exception {
		MainTab main = AppRun.start();
		// Clicking tabs 3 and 4 without waiting leaves their fetches running and a ProgressDialog
		// up while MainTab is destroyed.
		main.getTabWidget().getChildTabViewAt(3).performClick();
		main.getTabWidget().getChildTabViewAt(4).performClick();
		assertTrue(AppRun.loading());
		AppRun.mainTab.pause().stop().destroy();
		// Every dialog shown so far must have been dismissed by the destroy.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
		// This gives the abandoned fetches time to finish while this test still runs.
		AppRun.idleFor(1000);
	}

	@Test
	public void aTimedLockIsTakenOnlyWhenItComesFree() throws Exception {
		Lock lock = new Lock();
		// A new Lock starts held, so lock(50) waits 50 ms and gives false. After unlock() one
		// timed lock succeeds, and a second fails because the first still holds it.
		assertFalse(lock.lock(50));
		lock.unlock();
		assertTrue(lock.lock(50));
		assertFalse(lock.lock(50));
	}

	@Test
	public void missingImagesLeaveTheDefaultPictureWithinTheLockTimeout() throws Exception {
		// With sat withheld, the satellite tab gets no frames. openTab must still return within 10
		// s, well under AppRun.WAIT_MS, and default_sat stays as the background.
		StandInServer.WITHHELD.add("sat");
		MainTab main = AppRun.start();
		long start = System.currentTimeMillis();
		SatelliteActivity tab = AppRun.openTab(main, 4);
		assertTrue(System.currentTimeMillis() - start < 10000);
		Drawable shown = tab.mImageView.getBackground();
		assertEquals(R.drawable.default_sat, shadowOf(shown).getCreatedFromResId());
	}
}
