/*
 * Lets the user pick a city from a spinner and shows that city's weather through
 * GoogleWeatherViewBinder. The spinner is filled from the cities_names array, with the first three
 * entries kept in place and the rest sorted. The last chosen position is saved to this activity's
 * preferences and restored on create. Each selection tracks an event, saves the position and
 * starts a BindViewTask, which fetches WeatherInfo on a worker thread and swaps the bound view
 * into the frame layout.
 */
package com.weather.lite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.dortara.GoogleAnalytics;
import com.dortara.GoogleWeatherViewBinder;
import com.weather.lite.xml.WeatherInfo;
import com.x.israel.weather.lite.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class NextDaysForecast extends Activity {

	private GoogleWeatherViewBinder mViewBinder;
	private FrameLayout weatherLayout;
	private Spinner mSpinnerCities;
	private static final String SELECTED_CITY_POSITION = "selected_city_position";
	private final int PREFERENCE_MODE = Context.MODE_PRIVATE;
	private GoogleAnalytics googleAnalytics;
	private static final String CITIES_TAG = "Cities";
	private int spinnerSelectCounter = 0;
	private BindViewTask mBindViewTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cities_new);
		weatherLayout = (FrameLayout) findViewById(R.id.frameLayoutGoogleWeather);
		String lang = Locale.getDefault().getLanguage();
		mViewBinder = new GoogleWeatherViewBinder(this, lang,
				R.layout.google_weather);
		// The binder's own layout fills the frame until the first fetch finishes; onPostExecute
		// then replaces it.
		weatherLayout.addView(mViewBinder.getLayout());
		initSpinner();
		googleAnalytics = new GoogleAnalytics(getApplicationContext());
		googleAnalytics.trackPageView(CITIES_TAG);
	}

	private void initSpinner() {
		mSpinnerCities = (Spinner) findViewById(R.id.spinnerCitiesNames);
		setAdapter();
		setSpinnerListener();
		// The adapter is set first because setSelection needs the list in place to select a
		// position in it.
		setPreviousCitySelection();
	}

	/**
	 * Fills the adapter for the city names spiner
	 */
	private void setAdapter() {
		String[] cities = getResources().getStringArray(R.array.cities_names);
		ArrayList<String> citiesArray = new ArrayList<String>();
		Collections.addAll(citiesArray, cities);
		// Keeps the first three cities in place and sorts the rest. For example, [A,B,C,Z,Y,X,W]
		// gives [A,B,C,W,X,Y,Z]. The array needs at least three entries, or subList throws.
		List<String> restOfCities = citiesArray.subList(3,
				citiesArray.size());
		Collections.sort(restOfCities, new Comparator<String>() {
			public int compare(String s1, String s2) {
				return s1.compareToIgnoreCase(s2);
			}
		});

		// Adding through the sublist view inserts into citiesArray at index 3 and beyond, so
		// get(i) for i below 3 still reads the original first three. For [A,B,C,Z,Y], the sublist
		// becomes [A,B,C,Y,Z] and the backing list [A,B,C,A,B,C,Y,Z]. The adapter is given the
		// sublist view.
		for (int i = 0; i < 3; i++) {
			restOfCities.add(i, citiesArray.get(i));
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, restOfCities);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerCities.setAdapter(adapter);
	}

	private int getSelectedCityPosition() {
		SharedPreferences app_preferences = getPreferences(PREFERENCE_MODE);
		// -1 means no city has been chosen yet; getPreferences is private to this activity.
		return app_preferences.getInt(SELECTED_CITY_POSITION, -1);
	}

	private void setPreviousCitySelection() {
		int selectPosition = getSelectedCityPosition();
		// With no saved position, the spinner keeps its default first item.
		if (selectPosition != -1) {
			if (mSpinnerCities != null)
				mSpinnerCities.setSelection(selectPosition);
		}
	}

	private void setSelectedCityPosition(int position) {
		SharedPreferences app_preferences = getPreferences(PREFERENCE_MODE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putInt(SELECTED_CITY_POSITION, position);
		editor.commit();
	}

	private void setSpinnerListener() {
		mSpinnerCities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// City id name is the city name with no white space + the
				// string - Id. Used for identify the city
				getCityIdName(position);
				String cityName = (String) mSpinnerCities.getAdapter().getItem(
						position);
				// The counter counts selections in this activity instance and is sent as the event
				// value: 1 for the first pick, 2 for the second.
				googleAnalytics.trackEvent("Forecast3Days", "City", cityName,
						++spinnerSelectCounter);
				// Each selection starts a new task, and only the latest is kept, so onDestroy can
				// dismiss only that task's dialog.
				mBindViewTask = new BindViewTask();
				mBindViewTask.execute(cityName);
				setSelectedCityPosition(position);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Returns the city id according to its position from the Spinner
	 * 
	 * @param itemPosition
	 *            - current city position in the Spinner
	 * @return a String representing for the city id name
	 */
	private String getCityIdName(int itemPosition) {
		// The city name loses its spaces and gains "Id": "New York" gives "NewYorkId".
		String cityName = (String) mSpinnerCities.getAdapter().getItem(
				itemPosition);
		cityName = cityName.replace(" ", "");
		StringBuilder cityIdName = new StringBuilder(cityName);
		cityIdName.append("Id");
		return cityIdName.toString();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			MainTab.showExitDialog(this);
			res = true;
		} else
			res = super.onKeyDown(keyCode, event);

		return res;
	}

	@Override
	protected void onDestroy() {
		// Closes the last fetch's loading dialog if that fetch has not ended.
		if (mBindViewTask != null)
			mBindViewTask.mDialog.dismiss();
		super.onDestroy();
	}

	private class BindViewTask extends AsyncTask<String, Void, WeatherInfo> {

		/**
		 * The dialog is held per task so the outer activity's onDestroy can reach the dialog of
		 * the last task started.
		 */
		private ProgressDialog mDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = ProgressDialog.show(NextDaysForecast.this, "",
					getResources().getString(R.string.loading_message), true,
					true);
		}

		@Override
		protected WeatherInfo doInBackground(String... params) {
			// Runs on the worker thread; the spinner's display name is the only input to the
			// binder.
			return mViewBinder.fetchData(params[0]);
		}

		@Override
		protected void onPostExecute(WeatherInfo result) {
			View weatherView = mViewBinder.bindView(result);
			// The old view is removed before adding the new one, so the frame shows only the
			// latest city's weather.
			weatherLayout.removeAllViews();
			weatherLayout.addView(weatherView);
			mDialog.dismiss();
		}
	}

}
