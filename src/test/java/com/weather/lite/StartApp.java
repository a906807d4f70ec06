/*
 * Asserts nothing and only prints. For each tab in turn it opens the tab through AppRun and, on
 * tab 2, chooses a city if one was asked for. It then walks the tab's decor view depth first,
 * printing spinners, non-empty texts, images with their drawable and background, and pagers with
 * the current title in brackets. Finally it prints the tracker log.
 */
package com.weather.lite;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jakewharton.android.viewpagerindicator.TitleProvider;
import com.x.israel.weather.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start launcher, no test: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * (README). It starts the app as a user does, taps each tab and prints what the screen shows.
 * -Dcity=N also chooses city N on the cities tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainTab main = AppRun.start();
		System.out.println("== " + main.getTitle() + ": MainTab, " + main.getTabWidget().getTabCount() + " tabs");
		for (int i = 0; i < main.getTabWidget().getTabCount(); i++) {
			// The decor view is taken before chooseCity, but it belongs to the same activity, so
			// the printout shows the weather of the newly chosen city.
			View tab = AppRun.openTab(main, i).getWindow().getDecorView();
			TextView title = (TextView) main.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tabsText);
			System.out.println("== tab " + i + ": " + title.getText());
			if (i == 2 && System.getProperty("city") != null) {
				// -Dcity=1 selects Tel Aviv, the spinner's second entry.
				AppRun.chooseCity(main.getCurrentActivity(), Integer.getInteger("city"));
			}
			print(tab, "  ");
		}
		System.out.println("== tracked: " + AppRun.tracked());
	}

	private static void print(View v, String indent) {
		String line = null;
		if (v instanceof Spinner) {
			line = "spinner: " + ((Spinner) v).getSelectedItem() + " of " + ((Spinner) v).getCount();
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			line = "text: " + ((TextView) v).getText();
		} else if (v instanceof ImageView) {
			line = "image: " + describe(((ImageView) v).getDrawable()) + ", background " + describe(v.getBackground());
		} else if (v instanceof ViewPager) {
			ViewPager pager = (ViewPager) v;
			StringBuilder titles = new StringBuilder();
			for (int p = 0; p < pager.getAdapter().getCount(); p++) {
				// With three pages and page 1 current, this gives " Temperature [Wind] Humidity".
				titles.append(p == pager.getCurrentItem() ? " [" : " ").append(((TitleProvider) pager.getAdapter()).getTitle(p))
						.append(p == pager.getCurrentItem() ? "]" : "");
			}
			line = "pager:" + titles;
		}
		if (line != null) {
			System.out.println(indent + line);
		}
		// A Spinner is a ViewGroup, but the spinner line already sums it up, so the walk does not
		// go into its children.
		if (v instanceof ViewGroup && !(v instanceof Spinner)) {
			for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
				print(((ViewGroup) v).getChildAt(c), indent + "  ");
			}
		}
	}

	private static String describe(Drawable d) {
		if (d instanceof AnimationDrawable) {
			AnimationDrawable a = (AnimationDrawable) d;
			// Only frame 0 is described, giving for example "animation of 10 frames BitmapDrawable
			// WxH, running".
			return "animation of " + a.getNumberOfFrames() + " frames " + describe(a.getFrame(0))
					+ (a.isRunning() ? ", running" : ", stopped");
		}
		// Sizes are intrinsic sizes, which are -1 for drawables without one, such as a
		// ColorDrawable.
		return d == null ? "none" : d.getClass().getSimpleName() + " " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight();
	}
}
