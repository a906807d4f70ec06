/*
 * Robolectric tests of tab 2, NextDaysForecast, fed by StandInServer, with direct checks of
 * WebRequestParser and GoogleWeatherViewBinder. The main test reads the city spinner, checks that
 * Fahrenheit and mph from the feed show as Celsius and km/h, and then checks that the chosen city
 * comes back after a second start(). Other tests check that the saved city survives a raised
 * target SDK, that a reply without a content type can be read, and that an unknown location gives
 * the error view.
 */
package com.weather.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortara.GoogleWeatherViewBinder;
import com.dortara.WebRequestParser;
import com.sun.net.httpserver.HttpServer;
import com.x.israel.weather.lite.R;

import java.io.BufferedReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cities tab, from the start, through the stand-in feed. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * The binder's view is the frame's first child; it is looked up again after each city choice
	 * so the assertions see the view bound for that city.
	 */
	private static View shown(NextDaysForecast tab) {
		return ((FrameLayout) tab.findViewById(R.id.frameLayoutGoogleWeather)).getChildAt(0);
	}

	@Test
	public void chosenCityShowsItsConvertedWeatherAndIsRestoredOnTheNextStart() throws Exception {
		NextDaysForecast tab = AppRun.openTab(AppRun.start(), 2);
		Spinner cities = (Spinner) tab.findViewById(R.id.spinnerCitiesNames);
		String[] shown = new String[cities.getCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = (String) cities.getItemAtPosition(i);
		}
		assertArrayEquals(new String[] { "Jerusalem", "Tel Aviv", "Haifa", "Afula", "Ashdod", "Beer Sheva", "Bet Shan",
				"Eilat", "Katzrin", "Lod", "Mitzpe Ramon", "Nazareth", "Safed", "Sodom", "Tiberias" }, shown);

		// Jerusalem: 64F, wind 9 mph; first day 50F - 66F
		View weather = shown(tab);
		assertEquals("18" + GoogleWeatherViewBinder.CELSIUS_TAG, text(weather, R.id.textViewCurrentTemp));
		assertEquals("Sunny", text(weather, R.id.textViewCurrentConditionData));
		assertEquals("Humidity: 45%", text(weather, R.id.textViewCurrentHumidity));
		// A mile is 1.609 km, so 9 mph gives 14.48, shown as 14; the trailing space is part of the
		// converted text, as WeatherRulesTest also expects.
		assertEquals("Wind: W at 14 kmh ", text(weather, R.id.textViewCurrentWind));
		// A BitmapDrawable here means the current-conditions icon was fetched and decoded.
		assertTrue(((ImageView) weather.findViewById(R.id.imageViewCurrentWeather)).getDrawable() instanceof BitmapDrawable);
		int[] rows = { R.id.day1, R.id.day2, R.id.day3, R.id.day4 };
		// Row n must show today plus n-1 days, formatted in the default locale just as the test
		// formats them.
		Calendar day = Calendar.getInstance();
		for (int row : rows) {
			View v = weather.findViewById(row);
			assertEquals(new SimpleDateFormat("EEE").format(day.getTime()), text(v, R.id.textViewDay));
			assertEquals(new SimpleDateFormat("dd/MM").format(day.getTime()), text(v, R.id.textViewDate));
			assertNotNull(((ImageView) v.findViewById(R.id.imageViewWeatherIcon)).getDrawable());
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		View first = weather.findViewById(R.id.day1);
		// Each value is truncated after conversion: (50-32)*5/9 = 10, and (66-32)*5/9 = 18.9,
		// which gives 18.
		assertEquals("10°C - 18°C", text(first, R.id.textViewTempRange));
		assertEquals("Sunny", text(first, R.id.textViewWeatherCondition));

		// Tel Aviv: 72F, wind 12 mph; last day 59F - 68F, cloudy
		AppRun.chooseCity(tab, 1);
		weather = shown(tab);
		assertEquals("22°C", text(weather, R.id.textViewCurrentTemp));
		assertEquals("Wind: NW at 19 kmh ", text(weather, R.id.textViewCurrentWind));
		// 59F gives 15 and 68F gives 20.
		assertEquals("15°C - 20°C", text(weather.findViewById(R.id.day4), R.id.textViewTempRange));
		assertEquals("Cloudy", text(weather.findViewById(R.id.day4), R.id.textViewWeatherCondition));
		// tracked() matches whole log lines. The event line reads category Forecast3Days, action
		// City, label Tel Aviv and value 2.
		assertTrue(AppRun.tracked().contains("pageView Cities"));
		assertTrue(AppRun.tracked().contains("event Forecast3Days/City/Tel Aviv 2"));

		// A second start() builds new activities, so the selection and its weather can come back
		// only from state kept between starts.
		NextDaysForecast again = AppRun.openTab(AppRun.start(), 2);
		assertEquals("Tel Aviv", ((Spinner) again.findViewById(R.id.spinnerCitiesNames)).getSelectedItem());
		assertEquals("22°C", text(shown(again), R.id.textViewCurrentTemp));
	}

	@Test
	public void theSavedCityIsKeptWhenTheAppTargetsTheHostsSdk() throws Exception {
		MainTab main = AppRun.start();
		// Raising targetSdkVersion on the live ApplicationInfo before the tab opens makes the app
		// run under the host SDK's rules. Haifa, at position 2, must still come back on the next
		// start().
		main.getApplicationInfo().targetSdkVersion = Build.VERSION.SDK_INT;
		NextDaysForecast tab = AppRun.openTab(main, 2);
		AppRun.chooseCity(tab, 2);
		assertEquals("Haifa", ((Spinner) AppRun.openTab(AppRun.start(), 2).findViewById(R.id.spinnerCitiesNames)).getSelectedItem());
	}

	@Test
	public void aFeedReplyWithoutContentTypeIsReadInTheDefaultCharset() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress().
		HttpServer feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		feed.createContext("/", exchange -> {
			byte[] reply = "<xml_api_reply/>".getBytes("ISO-8859-1");
			// No Content-Type header is sent, so fetchURL gets no charset from the reply and must
			// fall back to its default.
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		feed.start();
		try {
			Reader reply = new WebRequestParser().fetchURL("http://127.0.0.1:" + feed.getAddress().getPort() + "/");
			assertEquals("<xml_api_reply/>", new BufferedReader(reply).readLine());
		} finally {
			// Stopping the server in finally frees the port even when the assertion fails.
			feed.stop(0);
		}
	}

	@Test
	public void aLocationTheFeedDoesNotKnowGivesTheErrorView() throws Exception {
		NextDaysForecast tab = AppRun.openTab(AppRun.start(), 2);
		// The binder is built directly on the tab's context, bypassing the spinner. fetchData for
		// a name the feed does not know must give data that bindView turns into a single TextView
		// holding the error string.
		GoogleWeatherViewBinder binder = new GoogleWeatherViewBinder(tab, "en", R.layout.google_weather);
		View view = binder.bindView(binder.fetchData("Atlantis"));
		assertEquals(tab.getString(R.string.google_weather_error), ((TextView) view).getText().toString());
	}
}
