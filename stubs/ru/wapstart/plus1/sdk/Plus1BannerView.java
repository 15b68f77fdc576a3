package ru.wapstart.plus1.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** Stand-in for the Plus1 banner SDK's view: a plain WebView that no banner is loaded into. */
public class Plus1BannerView extends WebView
{
	public Plus1BannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
