/*
 * Runs the launcher menu. It sizes cards from the screen, builds the shared card renderer on a
 * background task while a launcher overlay with a tiled progress bar is visible, and wires the
 * menu entries to the game and rules screens. onCreate also starts install tracking, a
 * rate-the-app prompt on a doubling schedule, either a Chartboost interstitial or a PlayHaven
 * request chosen by a launch counter, push registration and the Plus1 banner. Back goes first to
 * Chartboost, then to its more-apps screen, and only then finishes the activity.
 */
package com.cymetec.durak.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arellomobile.android.push.PushManager;
import com.cymetec.durak.AppConf;
import com.cymetec.durak.Card;
import com.cymetec.durak.CardDrawer;
import com.cymetec.durak.MyStaff;
import com.cymetec.durak.R;
import com.cymetec.durak.gif.GifView;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.flurry.android.FlurryAgent;
import com.mobileapptracker.MobileAppTracker;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import ru.wapstart.plus1.sdk.Plus1BannerAsker;
import ru.wapstart.plus1.sdk.Plus1BannerRequest;
import ru.wapstart.plus1.sdk.Plus1BannerView;

public class ActivityStart extends Activity
{
	/**
	 * Set in onCreate and read statically by CustomProgressbar.initialize, so it must be assigned
	 * before that call.
	 */
	public static int screenWidth;
	
	Context ctx;
	Activity act;
	LinearLayout llLauncher;
	CustomProgressbar progress;
	/**
	 * An AsyncTask instance can be executed only once, so this field-level task serves a single
	 * onCreate.
	 */
	PrepareCardsTask prepareCardsTask = new PrepareCardsTask();
	ImageView iv_moreApps;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_start);
		
		ctx = getApplicationContext();
		initializeControls();
		act = this;
		
		// Order matters: the screen width and card size are needed before the progress bar is
		// sized and before the background task builds the card drawer from Card.CARD_WIDTH and
		// CARD_HEIGHT.
		screenWidth = getDisplayWidth();
		refreshWidthLand();
		
		progress = findViewById(R.id.progressBar);
		progress.initialize();
		
		llLauncher = findViewById(R.id.llLauncher);
		prepareCardsTask.execute();
		iv_moreApps = findViewById(R.id.iv_moreApps);
			iv_moreApps.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opening more-apps from this button clears closeAfterMoreApps, so closing
					// that screen returns to the menu instead of finishing (see didCloseMoreApps).
					if (cb != null && cb.hasCachedMoreApps())
					{
						closeAfterMoreApps = false;
						cb.showMoreApps();
					}
				}
			});
		gifView = findViewById(R.id.gifView);
		gifView.setGif(R.drawable.icon_nevada);
		gifView.play();
		gifView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=com.nevadaslots"));
				i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				// The animation is stopped before leaving; onResume replays it.
				gifView.stop();
				startActivity(i);
			}
		});
		
		// cbOrPh must run here because onStart, onStop and onDestroy call cb without a null check.
		mat();
		rateOnGooglePlay();
		cbOrPh();
		pw();
		ads();
		mocean();
		wapstart();
	}
	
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
	
	private void ads()
	{
		
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, AppConf.flurryId);
		cb.onStart(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
		cb.onStop(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		cb.onDestroy(this);
	}
	
	@Override
	public void onBackPressed()
	{
		// Chartboost gets the first chance at Back. If it does not consume it, a cached more-apps
		// screen is shown with closeAfterMoreApps still true, so closing that screen finishes the
		// activity; with nothing cached, the activity finishes at once.
		if (cb == null || !cb.onBackPressed())
		{
			if (cb != null && cb.hasCachedMoreApps())
			{
				cb.showMoreApps();
			}
			else
			{
				finish();
			}
		}
	}
	
	/**
	 * This delegate lets Chartboost request and show interstitials and more-apps freely, including
	 * in the first session, and reacts only to dismiss and close events.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate()
	{
		
		@Override
		public boolean shouldDisplayInterstitial(String location)
		{
			return true;
		}
		
		@Override
		public boolean shouldRequestInterstitial(String location)
		{
			return true;
		}
		
		@Override
		public void didCacheInterstitial(String location)
		{
		}
		
		@Override
		public void didFailToLoadInterstitial(String location)
		{
		}
		
		@Override
		public void didDismissInterstitial(String location)
		{
			// Re-caches the same location right after a dismissal, so another interstitial is
			// ready for the next show.
			cb.cacheInterstitial(location);
		}
		
		@Override
		public void didCloseInterstitial(String location)
		{
		}
		
		@Override
		public void didClickInterstitial(String location)
		{
		}
		
		@Override
		public void didShowInterstitial(String location)
		{
		}
		
		@Override
		public boolean shouldDisplayLoadingViewForMoreApps()
		{
			return true;
		}
		
		@Override
		public boolean shouldRequestMoreApps()
		{
			return true;
		}
		
		@Override
		public boolean shouldDisplayMoreApps()
		{
			return true;
		}
		
		@Override
		public void didFailToLoadMoreApps()
		{
		}
		
		@Override
		public void didCacheMoreApps()
		{
		}
		
		@Override
		public void didDismissMoreApps()
		{
		}
		
		@Override
		public void didCloseMoreApps()
		{
			// True means the screen came from Back, so the activity ends. False means it came from
			// the button, so the flag is restored and the screen is cached again.
			if (closeAfterMoreApps)
				finish();
			else
			{
				closeAfterMoreApps = true;
				cb.cacheMoreApps();
			}
		}
		
		@Override
		public void didClickMoreApps()
		{
		}
		
		@Override
		public void didShowMoreApps()
		{
		}
		
		@Override
		public boolean shouldRequestInterstitialsInFirstSession()
		{
			return true;
		}
		
		
	};
	GifView gifView;
	/**
	 * Starts true so that more-apps opened through Back ends the activity; only the more-apps
	 * button clears it.
	 */
	boolean closeAfterMoreApps = true;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_start, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			case R.id.menu_more_apps:
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(AppConf.moreAppsUrl));
				startActivity(i);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Builds the shared CardDrawer off the UI thread and assigns it to ActivityMain.cardDrawer.
	 * The launcher overlay is shown before the work starts and hidden on the UI thread once it
	 * ends.
	 */
	class PrepareCardsTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			llLauncher.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected Void doInBackground(Void... params)
		{
			ActivityMain.cardDrawer = new CardDrawer(ctx, progress,
					Card.CARD_WIDTH, Card.CARD_HEIGHT);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			
			llLauncher.setVisibility(View.GONE);
		}
	}
	
	private void pw()
	{
		PushManager manager = new PushManager(this, AppConf.PushWooshAppId,
				AppConf.PushWooshSenderId);
		
		manager.onStartup(this);
		
		// The launch intent may itself carry push extras, so it is checked once here; later
		// intents arrive through onNewIntent.
		checkMessage(getIntent());
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		checkMessage(intent);
		// The intent is replaced after handling, so a later getIntent returns one without the push
		// extras and the message is not shown again.
		setIntent(new Intent());
	}
	
	private void checkMessage(Intent intent)
	{
		// Only the first matching extra, in this order, produces a toast; a null intent, or one
		// with none of these extras, shows nothing.
		if (null != intent)
		{
			if (intent.hasExtra("PUSH_RECEIVE_EVENT"))
			{
				showMessage("push message is "
						+ intent.getExtras().getString(
						"PUSH_RECEIVE_EVENT"));
			}
			else if (intent.hasExtra("REGISTER_EVENT"))
			{
				showMessage("register");
			}
			else if (intent.hasExtra("UNREGISTER_EVENT"))
			{
				showMessage("unregister");
			}
			else if (intent.hasExtra("REGISTER_ERROR_EVENT"))
			{
				showMessage("register error");
			}
			else if (intent.hasExtra("UNREGISTER_ERROR_EVENT"))
			{
				showMessage("unregister error");
			}
		}
	}
	
	private void showMessage(String message)
	{
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	private void cbOrPh()
	{
		cb = Chartboost.sharedChartboost();
		this.cb.onCreate(this, AppConf.ChartBoostAppId, AppConf.ChartBoostSignature,
				chartBoostDelegate);
		this.cb.startSession();
		this.cb.cacheMoreApps();
		
		// Starts false, so the launch counter below is always consulted.
		boolean interstitialDue = false;
		
		if (!interstitialDue)
		{
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			// Counts launches from 1 and is stored back incremented on every launch. The
			// interstitial is due when the count is a multiple of ChartBoostStartDelay: with a
			// delay of 3, that means launches 3, 6 and 9. Every other launch sends the PlayHaven
			// request instead. The delay must be nonzero, or the modulo throws.
			int start = sp.getInt("start", 1);
			if (start % AppConf.ChartBoostStartDelay == 0)
				interstitialDue = true;
			SharedPreferences.Editor ed = sp.edit();
			ed.putInt("start", start + 1);
			ed.commit();
		}
		
		if (interstitialDue)
		{
			cb.showInterstitial();
		}
		else
		{
			PHConfig.token = AppConf.PlayHavenAppToken;
			PHConfig.secret = AppConf.PlayHavenSecret;
			PHPublisherContentRequest request = new PHPublisherContentRequest(this,
					AppConf.PlayHavenGameLaunch);
			request.send();
		}
	}
	
	private Chartboost cb;
	private Plus1BannerAsker mAsker;
	private Plus1BannerView mBannerView;
	
	protected void onResume()
	{
		super.onResume();
		
		// Replays the GIF that onPause paused or that its click handler stopped.
		if (gifView != null)
			gifView.play();
		
		if (mAsker != null)
		{
			mAsker.onResume();
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		if (gifView != null)
			gifView.pause();
		
		if (mAsker != null)
		{
			mAsker.onPause();
		}
	}
	
	private void mat()
	{
		MobileAppTracker mobileAppTracker = new MobileAppTracker(getBaseContext(),
				AppConf.MatAdvertiserId,
				AppConf.MatAppKey, false, false);
		mobileAppTracker.trackInstall();
	}
	
	int getDisplayWidth()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Falls back to the Display's own width when the metrics report 0.
		return (metrics.widthPixels != 0 ? metrics.widthPixels
				: getWindowManager().getDefaultDisplay().getWidth());
	}
	
	int getDisplayHeight()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return (metrics.heightPixels != 0 ? metrics.heightPixels
				: getWindowManager().getDefaultDisplay().getHeight());
	}
	
	void refreshWidthLand()
	{
		float width = getDisplayWidth();
		float height = getDisplayHeight();
		// In landscape the card is 10.5% of the width, otherwise 13% of the height, and its height
		// is always 1.4 times its width. For 800x480 landscape this gives a width of 84 and a
		// height of 117 (117.6 truncated).
		if (width > height)	//landscape
			Card.CARD_WIDTH = (int) (getDisplayWidth() * 0.105);
		else
			Card.CARD_WIDTH = (int) (getDisplayHeight() * 0.13);
		
		Card.CARD_HEIGHT = (int) (Card.CARD_WIDTH * 1.4);
	}
	
	void initializeControls()
	{
		Typeface tf = Typeface.createFromAsset(ctx.getAssets(),
				"fonts/Hagin_Caps_Medium.ttf");
		
		
		TextView tvMainDurak = findViewById(R.id.tvMainDurak);
		tvMainDurak.setTypeface(tf);
		tvMainDurak.setOnClickListener(click_listener);
		
		TextView tvLoading = findViewById(R.id.tvLoading);
		tvLoading.setTypeface(tf);
		
		TextView tvMainNewGame = findViewById(R.id.tvMainNewGame);
		tvMainNewGame.setTypeface(tf);
		tvMainNewGame.setOnClickListener(click_listener);
		
		TextView tvMainPlayWithFriends = findViewById(R.id.tvMainPlayWithFriends);
		tvMainPlayWithFriends.setTypeface(tf);
		tvMainPlayWithFriends.setOnClickListener(click_listener);
		
		TextView tvMainRules = findViewById(R.id.tvMainRules);
		tvMainRules.setTypeface(tf);
		tvMainRules.setOnClickListener(click_listener);
		
	}
	
	View.OnClickListener click_listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// New game and play with friends open the same game screen, told apart only by the 0
			// or 1 passed in; ids without a case, such as tvMainDurak, are ignored.
			switch (v.getId())
			{
				case R.id.tvMainNewGame:
					MyStaff.showActivityGame(ctx, 0);
					break;
				case R.id.tvMainPlayWithFriends:
					MyStaff.showActivityGame(ctx, 1);
					break;
				case R.id.tvMainRules:
					MyStaff.showActivityHelp(getApplicationContext());
					break;
			}
		}
	};
	
	private boolean rateOnGooglePlay()
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		
		final SharedPreferences.Editor editor = sp.edit();
		// runTime counts launches from 1 and becomes -1 once the user chooses to rate, which
		// disables the prompt for good. Each time runTime reaches nextRateAt, plus doubles and the
		// next prompt moves that many launches ahead. Starting from 2 and 2, prompts appear on
		// launches 2, 6, 14, 30 and so on.
		int runTime = sp.getInt("runTime", 1);
		int plus = sp.getInt("plus", 2);
		int nextRateAt = sp.getInt("nextRateAt", 2);
		boolean result = true;
		
		if (runTime != -1)
		{
			editor.putInt("runTime", runTime + 1);
			// The counter is committed before the check, so every launch counts even if the dialog
			// is never answered.
			editor.commit();
			
			if (runTime == nextRateAt)
			{
				plus = plus*2;
				editor.putInt("nextRateAt", plus + runTime);
				editor.putInt("plus", plus);
				editor.commit();
				
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle(R.string.app_name);
				alert.setMessage(R.string.support_app);
				alert.setPositiveButton(R.string.rate_app, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("market://details?id=com.cymetec.durak"));
						i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						startActivity(i);
						// Uses the editor captured from the enclosing call; writing -1 stops every
						// future prompt.
						editor.putInt("runTime", -1);
						editor.commit();
					}
				});
				alert.setNegativeButton(R.string.later, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
					
					}
				});
				alert.show();
				
				// The result is false only when the dialog was shown; onCreate ignores the return
				// value.
				result = false;
			}
		}
		
		return result;
	}
}
