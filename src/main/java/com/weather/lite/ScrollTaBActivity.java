/*
 * Base for screens that show several fetched images as swipeable pages under a title strip.
 * Subclasses supply image names and title string ids that match by index; onCreate reads both,
 * logs a page view, and starts a task that fetches every image in turn off the UI thread. Back on
 * the UI thread, one page is built per image, each sized to fit the display, and a ViewPager with
 * a TitlePageIndicator above it is added to the content layout. Each page selection logs another
 * page view with the page title appended to the tag.
 */
package com.weather.lite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortara.GoogleAnalytics;
import com.dortara.ImageFetchManager;
import com.dortara.ScreenFiter;
import com.jakewharton.android.viewpagerindicator.TitlePageIndicator;
import com.jakewharton.android.viewpagerindicator.TitleProvider;
import com.x.israel.weather.lite.R;

import java.util.ArrayList;

public abstract class ScrollTaBActivity extends Activity implements
	ViewPager.OnPageChangeListener {
    private static final String TAG = "ScrollTabActivity";
    protected int[] titleIds;
    protected String[] imagesNames;
    protected ViewPager pager;
    /**
     * Size of the page being built; setImageDim rewrites both for each image, and both start at 0.
     */
    protected int IMAGE_WIDTH;
    protected int IMAGE_HEIGHT;

    protected GoogleAnalytics googleAnalytics;
    /**
     * This is read in onCreate, so a subclass sets its value before calling super.onCreate.
     */
    protected String GoogleAnalytics_TAG = "TAG";
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.sroll_tabs);
	titleIds = getTitlesIds();
	imagesNames = getImagesNames();
	googleAnalytics = new GoogleAnalytics(getApplicationContext());
	googleAnalytics.trackPageView(GoogleAnalytics_TAG);
	new fetchImagesTask().execute();
    }

    protected abstract String[] getImagesNames();

    protected abstract int[] getTitlesIds();

    /**
     * Needs titleIds set, so it only works after onCreate has run; titles come back in the same
     * order as the ids.
     */
    protected String[] getTitlesFromIds() {
	Resources res = getResources();
	String[] titles = new String[titleIds.length];
	for (int i = 0; i < titleIds.length; i++) {
	    titles[i] = res.getString(titleIds[i]);
	}
	return titles;
    }

    private void setImageDim(Drawable image) {
	try {
	    ScreenFiter sf = ScreenFiter.init(this);
	    Display d = getWindowManager().getDefaultDisplay();
	    // If this throws, for example on a null drawable, the error is logged and the width and
	    // height from the previous image stay, or 0 for the first.
	    int[] dim = sf.getViewdimensions(image.getMinimumWidth(), image.getMinimumHeight(), d.getWidth(), d.getHeight() - MainTab.MAIN_TAB_HEIGHT);
	    IMAGE_WIDTH = dim[0];
	    IMAGE_HEIGHT = dim[1];
	} catch (Exception e) {
	    Log.e(TAG, "error on setImageDim : " + e.getMessage());
	}
    }

    private void initViewPager(ArrayList<PageContent> fragments) {
	try {
	    ViewPagerAdapter adapter = new ViewPagerAdapter(getApplicationContext(), fragments);
	    pager = new ViewPager(getApplicationContext());
	    TitlePageIndicator indicator = new TitlePageIndicator(getApplicationContext());
	    pager.setAdapter(adapter);
	    indicator.setViewPager(pager);
	    // The indicator takes the pager's one listener and passes each page change on to this.
	    indicator.setOnPageChangeListener(this);
	    LinearLayout contentView = (LinearLayout) findViewById(R.id.contentView);

	    // Index 0 puts the indicator ahead of the pager, which is appended last; if anything here
	    // throws, the error is logged and no pager is shown.
	    contentView.addView(indicator, 0);
	    contentView.addView(pager);
	    
	} catch (Exception e) {
	    Log.e(TAG, "error on initViewPager : " + e.getMessage());
	}
    }

    /**
     * Pairs a page title with the prebuilt view shown for it.
     */
    private class PageContent {
	public String title;
	public View contentView;

	public PageContent(String title, View image) {
	    this.title = title;
	    this.contentView = image;
	}
    }

    /**
     * Serves prebuilt page views rather than creating them, so each view is added to the pager
     * when needed and removed again without being lost, since pages keeps it.
     */
    private class ViewPagerAdapter extends PagerAdapter implements
	    TitleProvider {
	private final Context context;
	private ArrayList<PageContent> pages;

	public ViewPagerAdapter(Context context, ArrayList<PageContent> pages) {
	    this.context = context;
	    this.pages = pages;
	}

	@Override
	public String getTitle(int position) {
	    // An out-of-range position or a null list gives a null title, since the exception is
	    // swallowed.
	    String s = null;
	    try {
		s = pages.get(position).title;
	    } catch (Exception e) {
	    }
	    return s;
	}

	@Override
	public int getCount() {
	    int i = 0;
	    try {
		i = pages.size();
	    } catch (Exception e) {
	    }
	    return i;
	}

	@Override
	public Object instantiateItem(View pager, int position) {
	    // The view itself is returned as the page key, which is why isViewFromObject just compares
	    // the view with that key.
	    View v = pages.get(position).contentView;
	    ((ViewPager) pager).addView(v, 0);
	    return v;
	}

	@Override
	public void destroyItem(View pager, int position, Object view) {
	    ((ViewPager) pager).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	    return view.equals(object);
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public void restoreState(Parcelable p, ClassLoader c) {
	}

	@Override
	public Parcelable saveState() {
	    // No adapter state is saved, so nothing is restored either.
	    return null;
	}

	@Override
	public void startUpdate(View view) {
	}
    }

    private class fetchImagesTask extends AsyncTask<Void, Void, Drawable[]> {

	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	    mDialog = ProgressDialog.show(ScrollTaBActivity.this, "", ScrollTaBActivity.this.getResources().getString(R.string.loading_message), true, true);
	}

	@Override
	protected Drawable[] doInBackground(Void... params) {
	    // Images are fetched one after another, and the array keeps the same order and length as
	    // imagesNames.
	    Drawable[] images = new Drawable[imagesNames.length];
	    ImageFetchManager man = ImageFetchManager.getInstance(getApplicationContext());
	    for (int i = 0; i < images.length; i++) {
		images[i] = man.getAndWait(imagesNames[i]);
	    }
	    return images;
	}

	@Override
	protected void onPostExecute(Drawable[] result) {
	    super.onPostExecute(result);
	    ArrayList<PageContent> fragments = new ArrayList<PageContent>();
	    Resources res = getResources();
	    // Each page needs titleIds[i], so a title list shorter than the images makes that page
	    // throw; it is logged and skipped while the rest still load.
	    for (int i = 0; i < result.length; i++) {
		try {
		    View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.image_view, null);
		    setImageDim(result[i]);
		    ImageView iv = (ImageView) layout.findViewById(R.id.imageViewContent);
		    iv.setImageDrawable(result[i]);
		    iv.setLayoutParams(new FrameLayout.LayoutParams(
			    IMAGE_WIDTH, IMAGE_HEIGHT));
		    fragments.add(new PageContent(res.getString(titleIds[i]), layout));
		} catch (Exception e) {
		    Log.e(TAG, "error preparing the ViewPager page : " + e.getMessage());
		}
	    }
	    initViewPager(fragments);
	    // The dialog is cancelable, so the user may already have closed it.
	    if (mDialog.isShowing()) {
		mDialog.dismiss();
	    }
	}

    }
    
    @Override
      public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back opens MainTab's exit dialog and is consumed by returning true, so default handling does
	// not finish the activity.
	boolean result = true;
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    MainTab.showExitDialog(this);
	}else{
	    result = super.onKeyDown(keyCode, event);
	}
          return result;
  }

    @Override
    protected void onDestroy() {
	// Closes the loading dialog if the fetch has not ended.
	mDialog.dismiss();
	super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
	ViewPagerAdapter adapter = ((ViewPagerAdapter) pager.getAdapter());
	String tabName = adapter.getTitle(position);
	// The title is appended with no separator; a null title adds the text null.
	googleAnalytics.trackPageView(GoogleAnalytics_TAG + tabName);
    }

}
