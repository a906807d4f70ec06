/*
 * Fetches and parses weather data for one location and language. query URL-encodes both values,
 * fills them into an API format string read from resources, downloads the response as a Reader
 * through WebRequestParser and maps the XML onto WeatherInfo with the Simple XML Persister. Fetch
 * and parse failures end as a null result rather than an exception, and the constructor refuses a
 * null context because the format string comes from its resources.
 */
package com.dortara;

import android.content.Context;
import android.util.Log;

import com.weather.lite.xml.WeatherInfo;
import com.x.israel.weather.lite.R;

import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class GoogleWeatherHandler {

	final static String ENCODING  = "UTF-8";
    final static String CHARSET = "charset=";
    
    private String api_url;
    
    public GoogleWeatherHandler(Context context) {
    	if (context == null){
    		throw new NullPointerException();
    	}
    	api_url = context.getResources().getString(R.string.GOOGLE_WEATHER_APU_URL);
    }
    
    /**
     * Queries the Google weather API and returns the parsed response.
     * 
     * @param location
     * @param language
     * @return the parsed weather info, or null on failure
     */
    public WeatherInfo query (String location,
            String language) {

        String address = null;
        
        try {
            // A null location or language makes encode throw, which is not caught here and leaves
            // query as an exception.
            String encoded_location = URLEncoder.encode(location, ENCODING);
            String encoded_language = URLEncoder.encode(language, ENCODING);            
            // The two encoded values are passed to the format string location first, then
            // language.
            address = String.format(api_url, encoded_location, encoded_language);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException(uee); // This should never be reached.
        }
        WeatherInfo response = null;
        try {
        	response = getWeatherInfo(new WebRequestParser().fetchURL(address));
        }
        catch (Exception e) {
        } 
        return response;
    }
	
	/**
	 * Any parse error is logged and null is returned, which query passes on unchanged.
	 */
	private WeatherInfo getWeatherInfo(Reader r) {
        WeatherInfo wi =null;
        try {
        	Serializer serializer = new Persister();  	
        	wi = serializer.read(WeatherInfo.class, r);
            
        } catch (Exception e) {
        	Log.e("xml", e.getMessage());
        }
		return wi;
	}

}
