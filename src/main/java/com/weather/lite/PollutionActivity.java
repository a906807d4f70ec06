/*
 * Shows a pollution map: onCreate logs a page view, shows a bundled base map sized to fit the
 * screen, then fetches the pollution image in the background and swaps it into the same view. The
 * size sits in static fields set by setImageDim, so the fetched image takes the size computed from
 * the base map. A progress dialog covers the fetch.
 */
package com.weather.lite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dortara.GoogleAnalytics;
import com.dortara.ImageFetchManager;
import com.dortara.ScreenFiter;
import com.x.israel.weather.lite.R;

public class PollutionActivity extends Activity {

    /**
     * Static, so every instance of this screen shares them; each setImageDim call overwrites both,
     * and these starting values only last until the first call.
     */
    private static int IMAGE_WIDTH = 480;
    private static int IMAGE_HEIGHT = 800;

    private String[] foundedImages;
    private ImageView mAllImages;
    private GoogleAnalytics googleAnalytics;
    private ProgressDialog mDialog;

    private static final String GoogleAnalytics_TAG = "Pollution";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.pollution);
	googleAnalytics = new GoogleAnalytics(getApplicationContext());
	this.googleAnalytics.trackPageView(GoogleAnalytics_TAG);
	setBaseMap();
	new fetchImagesTask().execute();

    }

    private void setBaseMap() {
	mAllImages = (ImageView) this.findViewById(R.id.imageViewBasicMap);
	// The drawable must be set before it is read back, since setImageDim sizes the view from its
	// minimum width and height.
	mAllImages.setImageResource(R.drawable.map_basic);
	Drawable d = mAllImages.getDrawable();
	setImageDim(d);
	mAllImages.setLayoutParams(new RelativeLayout.LayoutParams(IMAGE_WIDTH,
		IMAGE_HEIGHT));
    }

    /**
     * Finds a drawable by name in this package and adds it to the layout at the current image
     * size. Any exception from lookup, sizing or adding is swallowed, so that image is just not
     * added.
     */
    private void addImageToLayout(Resources res, RelativeLayout layout,
	    String imageName) {
	try {
	    int res_id = res.getIdentifier(imageName, "drawable",
		    getPackageName());
	    ImageView image = new ImageView(getApplicationContext());
	    image.setImageResource(res_id);
	    Drawable d = image.getDrawable();
	    setImageDim(d);
	    image.setLayoutParams(new RelativeLayout.LayoutParams(IMAGE_WIDTH,
		    IMAGE_HEIGHT));
	    layout.addView(image);
	} catch (Exception e) {
	}
    }

    private void setImageDim(Drawable image) {
	ScreenFiter sf = ScreenFiter.init(this);
	Display d = getWindowManager().getDefaultDisplay();
	// The height given to ScreenFiter is the display height less MainTab.MAIN_TAB_HEIGHT; the
	// returned array holds width then height.
	int[] dim = sf.getViewdimensions(image.getMinimumWidth(), image.getMinimumHeight(),
		d.getWidth(), d.getHeight() - MainTab.MAIN_TAB_HEIGHT);
	IMAGE_WIDTH = dim[0];
	IMAGE_HEIGHT = dim[1];

    }
    
    @Override
      public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean result = true;
	// Back is consumed by returning true after opening MainTab's exit dialog, so default key
	// handling does not finish the activity.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    MainTab.showExitDialog(this);
	}else{
	    result = super.onKeyDown(keyCode, event);
	}
          return result;
  }
    

    @Override
    protected void onDestroy() {
	// Drops the view's reference to the fetched drawable when the screen is destroyed, and closes
	// the loading dialog if the fetch has not ended.
	mAllImages.setImageDrawable(null);
	mDialog.dismiss();
	super.onDestroy();
    }

    private class fetchImagesTask extends AsyncTask<Void, Drawable, Drawable> {

	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	    // The last two flags make the dialog indeterminate and cancelable, so the user can close
	    // it before the fetch ends.
	    mDialog = ProgressDialog.show(PollutionActivity.this, "",
			PollutionActivity.this.getResources().getString(
				R.string.loading_message), true, true);
	}

	@Override
	protected Drawable doInBackground(Void... params) {
	    return ImageFetchManager.getInstance(getApplicationContext())
		    .getAndWait(getResources().getString(R.string.pollution));
	}

	@Override
	protected void onPostExecute(Drawable result) {
	    super.onPostExecute(result);

	    mAllImages.setImageDrawable(result);
	    mAllImages.setLayoutParams(new RelativeLayout.LayoutParams(
		    IMAGE_WIDTH, IMAGE_HEIGHT));
	    mDialog.dismiss();
	}

    }

}
