package com.weather.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dortara.DateUtils;
import com.dortara.ImageFetchManager;
import com.x.israel.weather.lite.R;

/**
 * Implements the base Tab UI for displaying different tabs
 */
public class MainTab extends TabActivity {
	protected TabHost mTabHost;
	private ImageFetchManager mFetchManager;
	private static final String LAST_ACTIVE_DATE = "last_active_date";
	/**
	 * Public and static, so any class can change it at run time.
	 */
	public static int MAIN_TAB_HEIGHT = 140;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no connection, no layout or tabs are created. Only the dialog shows, and its OK
		// button finishes the activity.
		if (!checkInternetConnection()) {
			showConnectivityDialog();
		} else {
			init();
			// Must come after init(), because restoreState uses mFetchManager, which init() sets.
			restoreState(savedInstanceState);
			setTabs();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current time to the hour. restoreState only checks that a bundle exists and
		// never reads this value.
		outState.putString(LAST_ACTIVE_DATE,
				DateUtils.getNowDate("yyyy/MM/dd HH"));
	}

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Any recreation with saved state triggers a fresh fetch.
			mFetchManager.fetch();
		}
	}

	/**
	 * For initializes the base tab UI
	 */
	protected void init() {
		setContentView(R.layout.main);
		mTabHost = getTabHost();
		mTabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
		mFetchManager = ImageFetchManager.getInstance(this
				.getApplicationContext());
	}

	/**
	 * Defines the tabs of the application. Also adds a custom icon for each
	 * tab.
	 */
	private void setTabs() {
		// Tabs appear in the order of these calls. The tag equals the title, so two tabs with the
		// same title would share a tag.
		Resources res = this.getResources();
		String tabTitle = res.getString(R.string.main_tab_today);
		createTab(tabTitle, tabTitle, ForcastActivity.class,
				R.drawable.today_forecast_icon);

		tabTitle = res.getString(R.string.main_tab_current);
		createTab(tabTitle, tabTitle, ObservationActivity.class,
				R.drawable.current_icon);

		tabTitle = res.getString(R.string.main_tab_cities);
		createTab(tabTitle, tabTitle, NextDaysForecast.class,
				R.drawable.forecast_icon);

		tabTitle = res.getString(R.string.main_tab_pollution);
		createTab(tabTitle, tabTitle, PollutionActivity.class,
				R.drawable.pollution_icon);

		tabTitle = res.getString(R.string.main_tab_sat);
		createTab(tabTitle, tabTitle, SatelliteActivity.class,
				R.drawable.sat2_icon);

		tabTitle = res.getString(R.string.main_tab_clouds);
		createTab(tabTitle, tabTitle, RainCloudsActivity.class,
				R.drawable.rain_icon);

		tabTitle = res.getString(R.string.main_tab_chart);
		// The chart tab uses the animated ChartNewActivity.
		createTab(tabTitle, tabTitle, ChartNewActivity.class,
				R.drawable.satellite);

	}

	/**
	 * Returns the size of the content view (not including tab titles and menu
	 * bar). This size is used to pass through all other Activities, for
	 * specifying the correct View scale.
	 */
	public int[] getContetViewSize() {
		// The first child of relativeLayoutMainTab is taken as the content area. Before layout its
		// width and height are 0.
		RelativeLayout r = (RelativeLayout) findViewById(R.id.relativeLayoutMainTab);
		View v = r.getChildAt(0);
		return new int[] { v.getWidth(), v.getHeight() };
	}

	/**
	 * Creates a tab from the given parameters.
	 * 
	 * @param tabName
	 *            - The title name of the tab.
	 * @param tag
	 *            - For differentiating between different tabs UI.
	 * @param activityClass
	 *            - The activity that responsible for rendering the data of a
	 *            tab .
	 */
	private void createTab(String tabName, String tag, Class<?> activityClass) {
		Intent intent = new Intent().setClass(this, activityClass);
		TabHost.TabSpec spec = mTabHost.newTabSpec(tag)
				.setIndicator(createTabView(this, tabName)).setContent(intent);
		mTabHost.addTab(spec);
	}

	private void createTab(String tabName, String tag, Class<?> activityClass,
			int resourceIcon) {
		Intent intent = new Intent().setClass(this, activityClass);
		TabHost.TabSpec spec = mTabHost.newTabSpec(tag)
				.setIndicator(createTabView(this, tabName, resourceIcon))
				.setContent(intent);
		mTabHost.addTab(spec);
	}

	/**
	 * Creates a tab's view for presenting the tab title
	 * 
	 * @param context
	 *            - required for loading the layout of the view
	 * @param text
	 *            - The text to display on the tab
	 * @return a view to display on the tab
	 */
	public static View createTabView(final Context context, final String text) {
		// Inflated with a null root, so the tab root's layout parameters from XML are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.tab, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

	public static View createTabView(final Context context, final String text,
			int resourceIcon) {
		View view = LayoutInflater.from(context).inflate(R.layout.tab, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		ImageView icon = (ImageView) view.findViewById(R.id.tabIcon);
		icon.setImageResource(resourceIcon);
		tv.setText(text);
		return view;
	}

	/**
	 * Checks if one of the connections (wifi or internet connection three-g) is
	 * active
	 * 
	 * @return true in case of at least one of the connections is active
	 */
	private boolean checkInternetConnection() {
		// Any exception is swallowed and reported as not connected. A device with no network of a
		// type has a null NetworkInfo for it, which counts as not connected on that type.
		boolean connected = false;
		try {
			ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
			NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
			connected = wifi || internet;
		} catch (Exception e) {
		}
		return connected;
	}

	/**
	 * Presents dialog for prompting internet connectivity to the user
	 */
	private void showConnectivityDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the only way out is OK, which finishes MainTab.
		builder.setCancelable(false)
				.setTitle("Please enable internet connectivity")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						MainTab.this.finish();
					}
				});
		builder.create().show();

	}

	/**
	 * Displays a dialog for confirming the user choice to leave the
	 * application.
	 */
	public static void showExitDialog(final Activity act) {
		// Static so that every tab activity can pass itself. Yes finishes only the given activity,
		// and No just closes the dialog.
		Resources res = act.getResources();
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setMessage(
				res.getString(R.string.exit_app_message) + " ?")
				.setCancelable(false)
						.setPositiveButton(res.getString(R.string.exit_app_yes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										act.finish();
									}
								})
				.setNegativeButton(res.getString(R.string.exit_app_no),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
		builder.create().show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.exit_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean superCall = false;
		switch (item.getItemId()) {
		case R.id.menu_exit_app:
			this.finish();
			// Returns true to mark the item as handled.
			superCall = true;
			break;
		default:
			superCall = super.onOptionsItemSelected(item);
			break;
		}
		return superCall;
	}

	@Override
	protected void onDestroy() {
		// mFetchManager stays null when onCreate took the no-connection path.
		if (mFetchManager != null) {
			mFetchManager.releaseBitmaps();
		}
		super.onDestroy();
	}

}
