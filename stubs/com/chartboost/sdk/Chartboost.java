package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Chartboost ad SDK: no ads; each ad or page is reported shown and closed. */
public class Chartboost
{
	static final String TAG = "Chartboost";
	static Chartboost shared;
	ChartboostDelegate delegate;
	boolean moreAppsCached;
	
	public static Chartboost sharedChartboost()
	{
		if (shared == null)
			shared = new Chartboost();
		return shared;
	}
	
	public void onCreate(Activity activity, String appId, String appSignature,
			ChartboostDelegate delegate)
	{
		Log.d(TAG, "onCreate " + appId);
		this.delegate = delegate;
	}
	
	public void startSession()
	{
		Log.d(TAG, "startSession");
	}
	
	public void cacheMoreApps()
	{
		Log.d(TAG, "cacheMoreApps");
		// Only the delegate's answer decides caching here and no page is downloaded, whereas the
		// Chartboost SDK fetches the page over the network.
		if (delegate.shouldRequestMoreApps())
		{
			moreAppsCached = true;
			delegate.didCacheMoreApps();
		}
	}
	
	public boolean hasCachedMoreApps()
	{
		return moreAppsCached;
	}
	
	public void showMoreApps()
	{
		Log.d(TAG, "showMoreApps");
		if (moreAppsCached && delegate.shouldDisplayMoreApps())
		{
			delegate.didShowMoreApps();
			moreAppsCached = false;
			delegate.didCloseMoreApps();
		}
	}
	
	public void showInterstitial()
	{
		Log.d(TAG, "showInterstitial");
		if (delegate.shouldDisplayInterstitial("Default"))
		{
			delegate.didShowInterstitial("Default");
			delegate.didDismissInterstitial("Default");
		}
	}
	
	public void cacheInterstitial(String location)
	{
		Log.d(TAG, "cacheInterstitial " + location);
		if (delegate.shouldRequestInterstitial(location))
			delegate.didCacheInterstitial(location);
	}
	
	/** No ad stays open, so back is never taken. */
	public boolean onBackPressed()
	{
		return false;
	}
	
	public void onStart(Activity activity)
	{
		Log.d(TAG, "onStart");
	}
	
	public void onStop(Activity activity)
	{
		Log.d(TAG, "onStop");
	}
	
	public void onDestroy(Activity activity)
	{
		Log.d(TAG, "onDestroy");
	}
}
