package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the PlayHaven SDK's content request: it shows nothing and only logs. */
public class PHPublisherContentRequest
{
	String placement;
	
	public PHPublisherContentRequest(Activity activity, String placement)
	{
		this.placement = placement;
	}
	
	public void send()
	{
		Log.d("PlayHaven", "send " + placement);
	}
}
