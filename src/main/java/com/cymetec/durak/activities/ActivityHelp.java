/*
 * Shows the game rules full-screen. The rules resource is parsed as HTML into a text view, and a
 * tap on that text or on the title closes the screen. Each start/stop pair opens and closes a
 * Flurry session, and the Plus1 banner asker created in onCreate is resumed and paused along with
 * the activity.
 */
package com.cymetec.durak.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cymetec.durak.AppConf;
import com.cymetec.durak.R;
import com.flurry.android.FlurryAgent;

import ru.wapstart.plus1.sdk.Plus1BannerAsker;
import ru.wapstart.plus1.sdk.Plus1BannerRequest;
import ru.wapstart.plus1.sdk.Plus1BannerView;

public class ActivityHelp extends Activity
{
	Context ctx;
	
	/**
	 * Both text views share this listener, so tapping either one finishes the activity.
	 */
	View.OnClickListener button_click = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			finish();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Landscape is forced only on versions older than Gingerbread; newer versions keep
		// whatever orientation is otherwise requested.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		setContentView(R.layout.activity_help);
		
		ctx = getApplicationContext();
		
		// Must follow setContentView, since it looks views up by id, and must follow the ctx
		// assignment, because the font is loaded from that context's assets.
		initializeControls();
		
		mocean();
		wapstart();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, AppConf.flurryId);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Forwards the activity lifecycle to the banner asker; the check skips the call if
		// wapstart did not assign one.
		if (mAsker != null) {
			mAsker.onResume();
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		if (mAsker != null) {
			mAsker.onPause();
		}
	}
	
	private Plus1BannerAsker mAsker;
	private Plus1BannerView mBannerView;
	
	private void wapstart()
	{
		mBannerView = findViewById(R.id.plus1BannerView);
		mAsker = new Plus1BannerAsker(
				new Plus1BannerRequest().setApplicationId(AppConf.WapStartAppId),
				mBannerView);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Если есть куда вернуться (по истории переходов), вернемся. Иначе - закрываем Activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && mBannerView.canGoBack()) {
			mBannerView.goBack();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void mocean()
	{
	}
	
	void initializeControls()
	{
		Typeface tf = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/Hagin_Caps_Medium.ttf");
		
		TextView tvText = findViewById(R.id.tvHelp);
		tvText.setTypeface(tf);
		// The string resource goes through Html.fromHtml, so markup inside it becomes styled spans
		// instead of literal tags.
		tvText.setText(Html.fromHtml(getResources().getString(R.string.rules)));
		tvText.setOnClickListener(button_click);
		
		TextView tvTitle = findViewById(R.id.tvInfoTitle);
		tvTitle.setTypeface(tf);
		tvTitle.setOnClickListener(button_click);
	}
	
}
