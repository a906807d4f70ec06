/*
 * Configures the shared animated-image screen for cloud frames: init sets the image names, a
 * duration of 500, the analytics tag and the default drawable, and downloadImages asks the fetch
 * manager for the cloud set.
 */
package com.weather.lite;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.x.israel.weather.lite.R;

public class RainCloudsActivity extends AnimatedImageActivity {

    private static final int CROPED_WIDTH_PERCENTEAGE = 22;
    
    @Override
    protected void init(){
	images_names = getResources().getStringArray(
		R.array.clouds_images_names);
	animation_duration = 500;
	GoogleAnalytics_TAG = "Coluds";
	defaultImageRes = R.drawable.default_clouds;
    }
    
    @Override
    protected BitmapDrawable cropImage(BitmapDrawable image){
	Bitmap someBitmap;
	BitmapDrawable ans=image;
	try {
	    someBitmap = image.getBitmap();
	    // Cuts the right 22% of the width and keeps the full height: a 1000-pixel-wide frame loses
	    // 220 and comes back 780 wide. On any exception the original drawable is returned.
	    int width_to_crop = (someBitmap.getWidth() * CROPED_WIDTH_PERCENTEAGE)/100; 
	    Bitmap cropedMap = Bitmap.createBitmap(someBitmap, 0, 0, someBitmap.getWidth() - width_to_crop, someBitmap.getHeight());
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
	fetchManager.downloadCloudsImages();
    }

  
}
