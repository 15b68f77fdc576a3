package com.flurry.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Flurry analytics SDK: it only logs the sessions. */
public class FlurryAgent
{
	public static void onStartSession(Context context, String apiKey)
	{
		Log.d("Flurry", "onStartSession " + apiKey);
	}
	
	public static void onEndSession(Context context)
	{
		Log.d("Flurry", "onEndSession");
	}
}
