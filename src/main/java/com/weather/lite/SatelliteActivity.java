/*
 * Configures the shared animated-image screen for satellite frames: init sets the image names, a
 * 660 by 660 image size, a duration of 500, the analytics tag and the default drawable, and
 * downloadImages asks the fetch manager for the satellite image.
 */
package com.weather.lite;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.x.israel.weather.lite.R;

public class SatelliteActivity extends AnimatedImageActivity {

    private static final int CROPED_TOP_PERCENTEAGE = 10;
    private static final int CROPED_WIDTH_PERCENTEAGE = 35;

    @Override
    protected void init() {
	images_names = getResources().getStringArray(R.array.sat_images_names);
	IMAGE_WIDTH = 660;
	IMAGE_HEIGHT = 660;
	animation_duration = 500;
	GoogleAnalytics_TAG = "Sat";
	defaultImageRes = R.drawable.default_sat;
    }

    @Override
    protected BitmapDrawable cropImage(BitmapDrawable image) {
	Bitmap someBitmap;
	BitmapDrawable ans = image;
	try {
	    someBitmap = image.getBitmap();
	    // Removes the left 35% and the top 10%: a 1000 by 800 frame starts at x 350, y 80 and
	    // comes back 650 by 720. The source bitmap is recycled after the crop; on any exception
	    // the original drawable is returned.
	    int width_to_crop = (someBitmap.getWidth() * CROPED_WIDTH_PERCENTEAGE) / 100;
	    int height_to_crop = (someBitmap.getHeight() * CROPED_TOP_PERCENTEAGE) / 100;
	    Bitmap cropedMap = Bitmap.createBitmap(someBitmap, width_to_crop, height_to_crop, someBitmap.getWidth()
		    - width_to_crop, someBitmap.getHeight() - height_to_crop);
	    ans = new BitmapDrawable(cropedMap);
	    try {
		someBitmap.recycle();
	    } catch (Exception e) {
	    }
	} catch (Exception e) {
	}
	return ans;
    }

    @Override
    protected void downloadImages() {
	fetchManager.downloadSatImage();
    }
}
