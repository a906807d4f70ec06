/*
 * Shows a splash screen: onCreate starts the image fetch manager's fetch, then a background task
 * waits a second and opens MainTab, finishing this activity so back does not return to it.
 */
package com.weather.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.dortara.AssetsFileManager;
import com.dortara.ImageFetchManager;
import com.weather.lite.xml.WeatherInfo;
import com.x.israel.weather.lite.R;

import java.io.InputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class SplashActivity extends Activity {

    /**
     * Splash delay in milliseconds, passed to Thread.sleep.
     */
    private static final int waitMSeconds = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.splash);
	ImageFetchManager.getInstance(getApplicationContext()).fetch();
	new SplashTask().execute();
    }

    @SuppressWarnings("unused")
    private void readXml() {
	InputStream inputStrem;
	try {
	    inputStrem = AssetsFileManager.getFileIntputStream("api.xml",
		    getApplicationContext());
	    Serializer serializer = new Persister();

	    WeatherInfo xml = serializer.read(WeatherInfo.class, inputStrem);
	    xml.toString();
	} catch (Exception e) {
	    Log.e("xml", e.getMessage());
	}

    }

    private class SplashTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
	    try {
		Thread.sleep(waitMSeconds);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	    return null;
	}

	@Override
	protected void onPostExecute(Void result) {
	    super.onPostExecute(result);
	    startActivity(new Intent(getApplicationContext(), MainTab.class));
	    finish();
	}
    }

}
