/*
 * Downloads weather map images on a background thread into a shared name-to-Drawable map and lets
 * other threads block until a named image arrives. Each name from the images_names array gets its
 * own Lock, which starts locked; insertAndNotify stores an image and unlocks its Lock, and
 * getAndWait waits on that Lock for at most ten seconds. One process-wide instance is kept until
 * releaseBitmaps drops it. URLs and image names come from app resources, and several URLs are
 * built from the current time.
 */
package com.dortara;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.x.israel.weather.lite.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageFetchManager  {
	private static final String TAG = "ImageFetchManager";
	
	private static ImageFetchManager fetcher;
	private static WebRequestParser parser;
	private static final int RETRY = 4; // number of images downloading retries
	private Map<String, Drawable> images;
	private Map<String, Lock> imagesLocker;
	private Lock pollutionLocker;
	private String[] pollution_founded_images_names;
	private Context ctx;
	private static Resources res;
	/**
	 * Cleared by the fetch thread when it finishes; while set, fetch starts nothing.
	 */
	private volatile boolean thread1Active = false, thread2Active = false;
	private static final int LOCK_TIMEOUT = 10000;		
	private boolean fetchFromSDCard = false;
	
	private ImageFetchManager(Context ctx, boolean restoreMode) {
		this.ctx = ctx;		
		res = ctx.getResources();
		parser = new WebRequestParser();
		// The fetch thread writes and the readers' threads read and remove, so access is synchronized.
		images = Collections.synchronizedMap(new HashMap<String, Drawable>());
		// Locks exist only for names in images_names, created once here; names outside that array
		// get no Lock.
		imagesLocker = Collections.synchronizedMap(new HashMap<String, Lock>());
		initLockers(ctx);
		pollutionLocker = new Lock();
		fetchFromSDCard = restoreMode;
	}
	
	private void initLockers(Context ctx) {
		
		String[] keys = ctx.getResources().getStringArray(R.array.images_names);
		for(int i = 0; i < keys.length; i++) {
			imagesLocker.put(keys[i], new Lock());
		}
	}
	
	/**
	 * Once an instance exists, both overloads return it and ignore the context and flag passed
	 * later.
	 */
	public static ImageFetchManager getInstance(Context ctx, boolean fetchFromSDCard) {
		if(fetcher == null){
			fetcher	= new ImageFetchManager(ctx, fetchFromSDCard); 
		}
		return fetcher;
	}
	
	public static ImageFetchManager getInstance(Context ctx) {
		if(fetcher == null){
			fetcher	= new ImageFetchManager(ctx, false); 
		}
		return fetcher;
	}
	
	public void fetch(){
		// The flag is set before the thread starts and cleared after the last download, so
		// repeated calls during a run start no second thread.
		if(!thread1Active && !thread2Active)
		{
			thread1Active = true;
			new Thread(new Runnable() {				
				public void run() {					
			    	if(fetchFromSDCard)
			    		readImagesFromSDCard();
			    	else {
			    		downloadForecastImages();
						downloadObservationImages();
						downloadPollutionIMage();
			    	}
					thread1Active = false;					
				}
			}).start();						
		}
	}
	
	private void downloadAllImages() {
		try{
			downloadForecastImages();
			downloadObservationImages();
			downloadPollutionIMage();
			downloadSatImage();
			downloadCloudsImages();
			downloadChartImages();
		}catch(Exception e){
			Log.e(TAG, "error while downloading images : " + e.getMessage());
		}		
	}
	
	//TODO : read images from sd card (within thread)
	private void readImagesFromSDCard() {		
	}
	
	private void downloadForecastImages() {
		// Each forecast image gets up to RETRY attempts and is stored even when null, which still
		// unlocks any waiting reader.
		Resources res = ctx.getResources();		
		
		String h_url = res.getString(R.string.forecast_humidity_url);
		String t_url = res.getString(R.string.forecast_temp_url);
		String w_url = res.getString(R.string.forecast_wind_url);
		
		Drawable image = downloadImage(t_url, RETRY);
		insertAndNotify(res.getString(R.string.forecast_temp), image);
		
		image = downloadImage(w_url, RETRY);
		insertAndNotify(res.getString(R.string.forecast_wind), image);
		
		image = downloadImage(h_url, RETRY);		
		insertAndNotify(res.getString(R.string.forecast_humidity), image);				
	}
	
	public void downloadSatImage()
	{
		downloadImagesPackage(res.getStringArray(R.array.sat_url), 
							  res.getStringArray(R.array.sat_images_names));
	}
	
	private void downloadImagesPackage(String[] url, String[] images_names) {
		if(url == null || images_names == null)
			return;		
		
		int counter = 0;
		while(counter < images_names.length)
		{
			try
			{
				// url holds a prefix and a suffix around the index: "a" + 3 + "b" gives "a3b".
				// One index per name; a failed index is logged and skipped.
				String current_url = url[0] + counter + url[1];				
				Drawable image = parser.ImageOperations(current_url);
				
				insertAndNotify(images_names[counter], image);
			}catch(Exception e){Log.e(TAG, e.toString()); }
			finally { counter++; }
		}
	}
	
	public void downloadCloudsImages() {
		downloadImagesPackage(res.getStringArray(R.array.clouds_url), 
							  res.getStringArray(R.array.clouds_images_names));
	}
	
	
	public void downloadChartImages(){
		
		// A failure on any chart silently skips the rest of the loop; charts already stored stay
		// in the map.
		try{										
			String[] chart_images = res.getStringArray(R.array.chart_images_names);
			
			// Starts six hours back and rounds the hour down to a multiple of three, keeping the
			// minutes: at 14:40 it becomes 08:40, then 06:40.
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.HOUR_OF_DAY, -6);
			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			if((currentHour % 3) != 0){
				currentHour -= (currentHour % 3);
				calendar.set(Calendar.HOUR_OF_DAY, currentHour);
			}			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");			
			// The date and day of month are fixed from the start time, while the yyMMddHH stamp
			// advances three hours per chart, so charts past midnight keep the starting date.
			String todayDate = sdf.format(calendar.getTime());
			
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd");
			String dayOfMonth = sdf1.format(calendar.getTime());
			
			for(int i = 0; i < chart_images.length; i++) {
				
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyMMddHH");
				String todayTime = sdf2.format(calendar.getTime());
				
				String url = res.getString(R.string.chart2_url);			
				// chart2_url takes the date, the yyMMddHH stamp and the day of month, in that
				// order.
				url = String.format(url, todayDate, todayTime, dayOfMonth);
				
				Drawable image = parser.ImageOperations(url);
				insertAndNotify(chart_images[i], image);	
							
				Log.v(TAG, "CHART url : " + url);
				calendar.add(Calendar.HOUR_OF_DAY, 3);
			}	
			
		}
		catch(Exception e) {}
	}
	
	private void downloadPollutionIMage() {		
		try{
			String url = res.getString(R.string.pollution_url);			
			Drawable image = parser.ImageOperations(url);
			// If this throws, nothing is stored, so a reader of this name waits out the full
			// timeout.
			insertAndNotify(res.getString(R.string.pollution), image);			
		}catch(Exception e){}		
	}
	
	private void downloadObservationImages() {
		Resources res = ctx.getResources();
		String todayDate = getTodayDate();
		
		String humidity_url = res.getString(R.string.observation_humidity_url) + todayDate;
		String t_url = res.getString(R.string.observation_temp_url) + todayDate;
		String w_url = res.getString(R.string.observation_wind_url) + todayDate;
		String r_url = res.getString(R.string.observation_rain_url) + todayDate;
		String heat_url = res.getString(R.string.observation_heatstress_url) + todayDate;
		
		Drawable image = downloadImage(t_url, RETRY);
		insertAndNotify(res.getString(R.string.observation_temp), image);
		
		image = downloadImage(humidity_url, RETRY);
		insertAndNotify(res.getString(R.string.observation_humidity), image);
		
		image = downloadImage(w_url, RETRY);
		insertAndNotify(res.getString(R.string.observation_wind), image);
		
		image = downloadImage(r_url, RETRY);
		insertAndNotify(res.getString(R.string.observation_rain), image);
		
		image = downloadImage(heat_url, RETRY);		
		insertAndNotify(res.getString(R.string.observation_heatstress), image);										
	}
	
	
	/**
	 * Synchronous Operation
	 */
    private void findPollutionImagesNames() {
    	Resources res = ctx.getResources();
    	WebRequestParser parser = new WebRequestParser();
    	String url = res.getString(R.string.pollution_url);
	    String[] pollution_images_names = res.getStringArray(R.array.pollution_images_names);
	    pollution_founded_images_names = parser.findData(url, pollution_images_names);
	    pollutionLocker.unlock();
	}
	
	// inserts an image and resumes a thread waiting for it
	private void insertAndNotify(String key, Drawable value) {
		try{
			// The image is stored before the unlock, so a woken reader finds it; a name with no
			// Lock throws here and is logged, though the image stays in the map.
			images.put(key, value);
			Lock l = imagesLocker.get(key);
			l.unlock();
		}catch(Exception e) {
			Log.e(TAG, "error on insertAndNotify on key :  " + key + " : " + e.getMessage());
		}
	}
	
	public Drawable downloadImage(String url, int retry) {
		Drawable d = null;
		int i = 0;		
		// Stops at the first non-null image; with retry 4 that is at most four calls, and retry 0
		// returns null with no call.
		while(d == null && i < retry){
			d = parser.ImageOperations(url);
			i++;				
		}
		return d;
	}
	
	/**
	 * retrieves the image from the images HashMap
	 * if the fetch thread did not deliver the image yet,
	 * this operation waits for it up to LOCK_TIMEOUT milliseconds
	 */
	public Drawable getAndWait(String image_name) {
		// An image already present is returned and left in the map; only the waiting path removes
		// it.
		Drawable d = images.get(image_name);
		if(d == null) {
			try{
				// Lock.lock(timeout) returns early once insertAndNotify has unlocked, and retakes
				// the lock, so a second wait for the same name blocks until the next insert or the
				// timeout. An unknown name has no Lock and fails here, which is logged.
				imagesLocker.get(image_name).lock(LOCK_TIMEOUT);
			}catch(Exception e){ e.printStackTrace(); Log.e(TAG, "error on locking " + image_name); }
			
			d = images.remove(image_name);
			System.gc();
		}
		return d;
	}
								
	/**
	 * waits until the founded pollution images names are ready
	 */
	public String[] getAndWaitPollutionImagesNames() {
		if(pollution_founded_images_names == null){
			try {
				// A timeout or interrupt is ignored and the field is returned as it stands,
				// possibly null.
				pollutionLocker.lock(LOCK_TIMEOUT);
			} catch (Exception e) {}
		}
		return pollution_founded_images_names;
	}
	
	private static String getTodayDate(){
		String s;
		String roundedMinSec = ":00:00";
		try{
			int min = Integer.parseInt(getNowDateByFormat(0, "mm", 0, true));
			// Past minute 25 the current hour is used, otherwise the previous one: 14:30 gives
			// hour 14 and 14:10 gives hour 13, each followed by :00:00.
			if(min > 25) {
				// The date part is URL-encoded, so slashes become %2F and the space becomes +,
				// while the appended :00:00 stays as written.
				s = getNowDateByFormat(0, "yyyy/MM/dd HH", 0, true) + roundedMinSec;
			}
			else {
				s = getNowDateByFormat(0, "yyyy/MM/dd HH", -1, true) + roundedMinSec;
			}
		}catch(Exception e) {
			s = getNowDateByFormat(0, "yyyy/MM/dd HH", 0, true) + roundedMinSec;
		}
		return s;			
	}
	
	/**
	 * Day and hour offsets are added to the current time before formatting, so negative values
	 * move back and may cross a day or month boundary.
	 */
	public static String getNowDateByFormat(int dayOffset, String format, int hourOffset, boolean utf8Encoded) {
		Calendar c = Calendar.getInstance(); 
		c.add(Calendar.DAY_OF_MONTH, dayOffset);
		c.add(Calendar.HOUR_OF_DAY, hourOffset);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String s = sdf.format(c.getTime());
		if(utf8Encoded) {
			try {
				s = URLEncoder.encode(s,"utf-8");
			} catch (UnsupportedEncodingException e) {}
		}
		return s;
	}
	
	public void releaseBitmaps() {
		// Clearing the lock map and dropping the instance means the next getInstance builds fresh,
		// locked Locks; a fetch thread still running on this instance finds no Lock and logs each
		// insert.
		imagesLocker.clear();
		images.clear();
		fetcher = null;
	}
}
