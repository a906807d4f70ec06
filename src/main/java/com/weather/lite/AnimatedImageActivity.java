package com.weather.lite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dortara.GoogleAnalytics;
import com.dortara.ImageFetchManager;
import com.dortara.ScreenFiter;
import com.x.israel.weather.lite.R;

/**
 * Base class for presenting frames animation.
 */
public abstract class AnimatedImageActivity extends Activity {

	protected ImageView mImageView;
	protected String[] images_names;
	protected AnimationDrawable frameAnimation;
	protected ImageFetchManager fetchManager;
	protected GoogleAnalytics googleAnalytics;
	/**
	 * Starts true, so the first click stops the animation that Starter starts after loading.
	 */
	protected boolean animationStarted = true;
	/**
	 * These are static, so every subclass shares them. The size set by the last scaleImage call is
	 * the one used by whichever activity lays out next.
	 */
	protected static int IMAGE_WIDTH, IMAGE_HEIGHT;
	protected static String GoogleAnalytics_TAG;
	protected static int animation_duration;
	protected int defaultImageRes;
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.image_view);
		// init() runs first because it sets defaultImageRes, images_names, animation_duration and
		// GoogleAnalytics_TAG, which initImage and trackPageView read.
		init();

		fetchManager = ImageFetchManager
				.getInstance(this.getApplicationContext());
		initImage();

		frameAnimation = new AnimationDrawable();
		// Not one-shot, so the frames loop until a click stops them.
		frameAnimation.setOneShot(false);

		setImageClickListener();
		googleAnalytics = new GoogleAnalytics(getApplicationContext());
		googleAnalytics.trackPageView(GoogleAnalytics_TAG);
		new fetchImagesTask().execute();
	}

	/**
	 * Initializes the image default image size
	 */
	private void initImage() {
		mImageView = (ImageView) findViewById(R.id.imageViewContent);
		final Drawable drawable = getResources().getDrawable(defaultImageRes);
		scaleImage(drawable);
		mImageView.setBackgroundDrawable(drawable);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(IMAGE_WIDTH,
				IMAGE_HEIGHT);
		mImageView.setLayoutParams(params);
	}

	/**
	 * Defines an action for clicking the image, pause/resume the animation
	 */
	private void setImageClickListener() {
		mImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (animationStarted) {
					frameAnimation.stop();
				} else {
					frameAnimation.start();
				}
				animationStarted = !animationStarted;
			}
		});
	}

	/**
	 * Initializes the images to the frame animation.
	 */
	protected void initImages() {
		// Runs on the AsyncTask background thread, and getAndWait blocks for each image. A frame
		// that is null after fetch or crop is skipped, so the animation can have fewer frames than
		// images_names.
		for (int i = 0; i < images_names.length; i++) {
			BitmapDrawable image = (BitmapDrawable) fetchManager
					.getAndWait(images_names[i]);
			image = cropImage(image);
			if (image != null) {
				frameAnimation.addFrame(image, animation_duration);
				// The view size follows the first image only when it loaded. If it did not, the
				// size from the default image stays.
				if (i == 0)
					scaleImage(image);
			}
		}
	}

	/**
	 * Crops the image for removing title from the image.
	 * 
	 * @param image
	 *            - the original image.
	 * @return - the croped image.
	 */
	protected BitmapDrawable cropImage(BitmapDrawable image) {
		// Returns the image unchanged. Subclasses override this to cut off a title band.
		return image;
	}

	/**
	 * Scales the image to the screen dimensions.
	 * 
	 * @param image
	 *            - the image to scale.
	 */
	protected void scaleImage(Drawable image) {
		// The activity must be hosted by MainTab, or this cast fails. ss[0] is the content width
		// and ss[1] is the height.
		MainTab mt = (MainTab) this.getParent();
		int[] ss = mt.getContetViewSize();
		ScreenFiter sf = ScreenFiter.init(this);
		int dim[] = sf.getViewdimensions(image.getMinimumWidth(),
				image.getMinimumHeight(), ss[0], ss[1]);
		IMAGE_WIDTH = dim[0];
		IMAGE_HEIGHT = dim[1];
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back is consumed here and shows the exit prompt instead of finishing directly.
			MainTab.showExitDialog(this);
			res = true;
		} else
			res = super.onKeyDown(keyCode, event);

		return res;
	}

	@Override
	protected void onDestroy() {
		if (mImageView != null) {
			// Drops the drawables so the view no longer holds the frame bitmaps.
			mImageView.setImageDrawable(null);
			mImageView.setBackgroundDrawable(null);
		}
		// Closes the loading dialog if the fetch has not ended.
		mDialog.dismiss();

		super.onDestroy();
	}

	/**
	 * Child class must implement this method for initialized images names and
	 * others specific initialized data.
	 */
	protected abstract void init();

	/**
	 * Child class must implement this method for downloading the specific
	 * animation images.
	 */
	protected abstract void downloadImages();

	/**
	 * Downloads the specific images and creates the frame animation.
	 * 
	 */
	private class fetchImagesTask extends AsyncTask<Void, Void, Drawable[]> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = ProgressDialog.show(AnimatedImageActivity.this, "",
					getResources().getString(R.string.loading_message), true,
					true);
		}

		@Override
		protected Drawable[] doInBackground(Void... params) {
			downloadImages();
			initImages();
			// Frames are added straight to frameAnimation, so no result is passed on.
			return null;
		}

		@Override
		protected void onPostExecute(Drawable[] result) {
			super.onPostExecute(result);
			// With no frames, the default image stays as the background.
			if (frameAnimation.getNumberOfFrames() > 0) {
				mImageView.setBackgroundDrawable(frameAnimation);
			}
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(IMAGE_WIDTH,
					IMAGE_HEIGHT);
			mImageView.setLayoutParams(params);
			// Posted so that the start runs after the view has taken the new background and
			// layout.
			mImageView.post(new Starter());

			if (mDialog.isShowing())
				mDialog.dismiss();
		}
	}

	/**
	 * Starts frame animation.
	 */
	class Starter implements Runnable {
		public void run() {
			frameAnimation.start();
		}
	}

}
