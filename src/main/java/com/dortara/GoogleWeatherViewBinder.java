/*
 * Builds the weather screen. The constructor inflates the given layout hidden and reads the icon
 * asset folder name, fetchData downloads and prepares a WeatherInfo for one location in the
 * binder's language, and bindView fills a four-day forecast table and the current conditions into
 * that layout before showing it. Failures inside each binding section are swallowed so one bad
 * field does not stop the others, and a null WeatherInfo yields a separate error view instead.
 * Icons are decoded from assets under the configured folder.
 */
package com.dortara;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.lite.xml.CurrentConditions;
import com.weather.lite.xml.ForecastConditions;
import com.weather.lite.xml.WeatherInfo;
import com.x.israel.weather.lite.R;

import java.util.ArrayList;

public class GoogleWeatherViewBinder {

	private final String TAG = "GoogleWeatherViewBinder";
	public static final String CELSIUS_TAG = "\u00b0C";
	public static final String FAHRENHEIT_TAG = "\u00b0F";
	private static final String DATE_FORMAT = "dd/MM";
	
	private Context context;
	private View layout;
	private String language;
	private String weatherIconsFolder;
	
	public GoogleWeatherViewBinder(Context context, String language, int layoutId){
		this.context = context;
		this.language = language;
		initLayoutView(layoutId);
		setIconsFolder();
	}
	
	private void setIconsFolder() {
		try{
			weatherIconsFolder = context.getResources().getString(R.string.google_weather_icons_folder_name);
		}catch(Exception e) {}
	}

	public View getLayout() {
		return layout;
	}
	
	private void initLayoutView(int layoutId) {
		try{
			// Inflated with no parent; if inflation fails, layout stays null and bindView falls
			// back to the error view.
			layout = LayoutInflater.from(context).inflate(layoutId, null);
			layout.setVisibility(View.INVISIBLE);
		}catch(Exception e) {
		}
	}
	
	public WeatherInfo fetchData(String location){
		WeatherInfo weatherInfo;
		try {
		   	// query returns null on fetch or parse failure; prepare() then throws and is caught,
		   	// so the result is null either way.
		   	weatherInfo = new GoogleWeatherHandler(context).query(location, language);
		   	weatherInfo.prepare();
		} catch (Exception e) {
			weatherInfo = null; 
			Log.e(TAG, "error in fetchData : " + e.getMessage());
		}
		return weatherInfo;
	}
	
	public View bindView(WeatherInfo weatherInfo) {
		try{
			// The layout is made visible before binding, so it shows even when a binder hits
			// errors; a null weatherInfo is caught inside each binder and then routed to the error
			// view below.
			layout.setVisibility(View.VISIBLE);
		   	bindForecastTable(layout, weatherInfo);
		   	bindCurrentConditions(layout, weatherInfo);
		   	if(weatherInfo != null) {
		   		return layout;
		   	}
		} catch (Exception e) { }
	   	return LayoutInflater.from(context).inflate(R.layout.google_weather_error_view, null);
	}
	
	private void bindCurrentConditions(View layout, WeatherInfo weatherInfo) {
		try {
			CurrentConditions currentConditions = weatherInfo.weather.current_conditions;
		   	ImageView currentIcon = (ImageView)layout.findViewById(R.id.imageViewCurrentWeather);
		   	setImageViewDrawable(currentIcon, currentConditions.getIconFileName());
		   	
		   	TextView currentData = (TextView)layout.findViewById(R.id.textViewCurrentConditionData);
		   	currentData.setText(currentConditions.condition.data);
		   	
		   	TextView currentHumidity = (TextView)layout.findViewById(R.id.textViewCurrentHumidity);
		   	currentHumidity.setText(currentConditions.humidity.data);
		   	
		   	TextView currentWind = (TextView)layout.findViewById(R.id.textViewCurrentWind);
		   	currentWind.setText(currentConditions.wind_condition.data);
		   	
		   	TextView currentTemp = (TextView)layout.findViewById(R.id.textViewCurrentTemp);
		   	// Only the Celsius reading is shown, with the degree tag appended.
		   	currentTemp.setText(currentConditions.temp_c.data + CELSIUS_TAG);
		}
		catch (Exception e){}
	}
	
	private void bindForecastTable(View layout, WeatherInfo weather) {
		try {
			ArrayList<ForecastConditions> forecastList = weather.weather.forecast_conditions;
			
			// Row i shows forecast entry i, so the list needs at least four entries; a shorter
			// list throws at get, leaving earlier rows filled and the rest untouched.
			int[] ids = new int[]{R.id.day1, R.id.day2, R.id.day3, R.id.day4};
			for(int i = 0; i < ids.length; i++){
				bindTableRow(layout.findViewById(ids[i]), forecastList.get(i), DateUtils.getNowDate(i, DATE_FORMAT, 0));
			}
			
		}
		catch (Exception e) {
			Log.e(TAG, "error in bindForecastTable : " + e.getMessage());
		}
	}
	
	/**
	 * Has no catch of its own: a missing view or field throws back to bindForecastTable and stops
	 * the remaining rows.
	 */
	private void bindTableRow(View v, ForecastConditions forecast, String date) {
		TextView tv;
		
		tv = (TextView)v.findViewById(R.id.textViewDay);
		tv.setText(forecast.day_of_week.data);
		
		tv = (TextView)v.findViewById(R.id.textViewTempRange);
		tv.setText(formatTemperatureString(forecast.low.data, forecast.high.data));
		
		tv = (TextView)v.findViewById(R.id.textViewWeatherCondition);
		tv.setText(forecast.condition.data);
		
		tv = (TextView)v.findViewById(R.id.textViewDate);
		tv.setText(date);
		
		ImageView iv = (ImageView)v.findViewById(R.id.imageViewWeatherIcon);
		setImageViewDrawable(iv, forecast.getIconFileName());
	}
	
	private String formatTemperatureString(String tempLow, String tempHight) {
		String s = "";
		try{
			// For low 12 and high 20 this gives "12°C - 20°C".
			s = tempLow + CELSIUS_TAG + " - " + tempHight + CELSIUS_TAG;
		}
		catch (Exception e) {}
		return s;
	}
	
	private void setImageViewDrawable(ImageView iv, String fileName) {
		try{
			// If the folder name failed to load, the path starts with "null/"; a missing asset
			// gives a null bitmap from getBitmapFromAsset.
			Bitmap bm = AssetsFileManager.getBitmapFromAsset(weatherIconsFolder + "/" + fileName, context);
			iv.setImageBitmap(bm);
		}
		catch(Exception e) {			
		}
	}
}
