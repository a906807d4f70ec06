/*
 * Shows one chart image fetched in the background and sized to the content area of the MainTab
 * that hosts it. onCreate records a page view and starts fetchImagesTask, which shows a cancelable
 * loading dialog, fetches the image on a worker thread and then, back on the UI thread, sets it on
 * the view and calls fitImage before dismissing the dialog. The back key asks for exit
 * confirmation instead of closing the activity.
 */
package com.weather.lite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dortara.GoogleAnalytics;
import com.dortara.ImageFetchManager;
import com.dortara.ScreenFiter;
import com.x.israel.weather.lite.R;

/**
 * Responsible for presenting the chart image.
 */
public class ChartActivity extends Activity {

	private ImageView mImageView;
	private GoogleAnalytics googleAnalytics;
	private final static String CHART = "Chart";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_view);
		ImageView img = (ImageView) findViewById(R.id.imageViewContent);
		img.setImageBitmap(null);
		googleAnalytics = new GoogleAnalytics(getApplicationContext());
		googleAnalytics.trackPageView(CHART);

		new fetchImagesTask().execute();
	}

	/**
	 * Adjust the image size to the phone screen size.
	 * 
	 * @param image
	 */
	private void fitImage(Drawable image) {
		// The parent cast holds only while this activity runs as a MainTab tab; the drawable's
		// minimum size and the content area size go to ScreenFiter, whose returned width and
		// height become the view's layout size.
		MainTab mt = (MainTab) this.getParent();
		int[] ss = mt.getContetViewSize();
		ScreenFiter sf = ScreenFiter.init(this);
		int dim[] = sf.getViewdimensions(image.getMinimumWidth(),
				image.getMinimumHeight(), ss[0], ss[1]);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dim[0], dim[1]);
		mImageView.setLayoutParams(params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Back is consumed by returning true, so the activity closes only if the user confirms in
		// the exit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			MainTab.showExitDialog(this);
			res = true;
		} else
			res = super.onKeyDown(keyCode, event);

		return res;
	}

	/**
	 * For downloading the chart image.
	 * 
	 */
	private class fetchImagesTask extends AsyncTask<Void, Void, Drawable> {

		private ProgressDialog mDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = ProgressDialog.show(ChartActivity.this, "", getResources()
					.getString(R.string.loading_message), true, true);
		}

		@Override
		protected Drawable doInBackground(Void... params) {
			return ImageFetchManager.getInstance(getApplicationContext())
					.getAndWait(getResources().getString(R.string.chart));
		}

		@Override
		protected void onPostExecute(Drawable result) {
			super.onPostExecute(result);
			// On a null result mImageView stays unassigned, which is why fitImage is only called
			// here.
			if (result != null) {
				mImageView = (ImageView) findViewById(R.id.imageViewContent);
				mImageView.setImageDrawable(result);
				fitImage(result);

			}
			mDialog.dismiss();
		}
	}

}
