package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

/** Stand-in for the MobileAppTracking SDK: it sends nothing and only logs. */
public class MobileAppTracker
{
	public MobileAppTracker(Context context, String advertiserId, String key, boolean debug,
			boolean allowDuplicates)
	{
		Log.d("MAT", "MobileAppTracker " + advertiserId);
	}
	
	public void trackInstall()
	{
		Log.d("MAT", "trackInstall");
	}
}
