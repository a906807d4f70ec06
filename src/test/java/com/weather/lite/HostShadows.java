/*
 * The shadows form a chain, TabActivityShadow extends ActivityGroupShadow extends
 * ChildActivityShadow. So MainTab, as a TabActivity, also gets the mParent lookup and the routing
 * of finish. A top-level activity has a null mParent and finishes as usual.
 */
package com.weather.lite;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's configuration for the tab screen (robolectric.properties): Robolectric's own
 * TabActivity, ActivityGroup and TabHost shadows never start a tab's activity, so these empty
 * shadows let the framework's code run, and a tab's activity sees MainTab as its parent.
 */
public class HostShadows {

	@Implements(Activity.class)
	public static class ChildActivityShadow extends ShadowActivity {
		@RealObject
		private Activity realActivity;

		@Implementation
		protected Activity getParent() {
			// The framework sets mParent when a LocalActivityManager starts a child inside an
			// ActivityGroup, while top-level activities keep it null.
			return ReflectionHelpers.getField(realActivity, "mParent");
		}

		/** As on a device, a tab's activity that finishes finishes MainTab. */
		@Implementation
		protected void finish() {
			Activity parent = getParent();
			if (parent != null) {
				// By default Activity.finishFromChild calls the parent's finish(), so the whole
				// tab screen closes.
				parent.finishFromChild(realActivity);
			} else {
				super.finish();
			}
		}
	}

	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ChildActivityShadow {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityGroupShadow {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	/** SDK 35's performLaunchActivity asks this with a system context the host does not have. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SdkSandboxShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// This always answers false, so the launch goes on as an ordinary activity.
			return false;
		}
	}
}
