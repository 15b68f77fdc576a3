package ru.wapstart.plus1.sdk;

import android.util.Log;

/** Stand-in for the Plus1 banner SDK's asker: it fetches no banners and only logs. */
public class Plus1BannerAsker
{
	public Plus1BannerAsker(Plus1BannerRequest request, Plus1BannerView view)
	{
	}
	
	public void onResume()
	{
		Log.d("Plus1", "onResume");
	}
	
	public void onPause()
	{
		Log.d("Plus1", "onPause");
	}
}
