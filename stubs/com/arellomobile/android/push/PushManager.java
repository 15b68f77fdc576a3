package com.arellomobile.android.push;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Pushwoosh push SDK: it registers nothing and only logs. */
public class PushManager
{
	public PushManager(Context context, String appId, String senderId)
	{
		Log.d("Pushwoosh", "PushManager " + appId + " " + senderId);
	}
	
	public void onStartup(Context context)
	{
		Log.d("Pushwoosh", "onStartup");
	}
}
