/*
 * Tests the launcher under Robolectric. start builds a new ActivityStart, waits for its
 * card-making task and runs the work queued on the main looper so the task's results reach the
 * screen; next reads the activity intents the app started. Launch counts live in the default
 * shared preferences and carry over between start calls in one test, and the tests write them to
 * jump to a given launch. The ad and analytics libraries are checked through the log lines their
 * stubs write.
 */
package com.cymetec.durak.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;
import com.cymetec.durak.AppConf;
import com.cymetec.durak.Card;
import com.cymetec.durak.MyStaff;
import com.cymetec.durak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest
{
	/** The launcher as Android starts it, after its cards are made. */
	static ActivityStart start() throws Exception
	{
		ActivityStart a = Robolectric.buildActivity(ActivityStart.class).setup().get();
		// get blocks, for up to ten seconds, until the task finishes; without it the checks could
		// run before any card exists.
		a.prepareCardsTask.get(10, TimeUnit.SECONDS);
		// Runs the work the task posted to the main thread, such as hiding the launcher, which
		// would otherwise still wait in the queue.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}
	
	static Intent next()
	{
		// Each call takes the next recorded intent off the queue, so a second call returns a later
		// one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
	
	static SharedPreferences prefs()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
	
	static long logs(String tag, String msg)
	{
		// Counts exact matches only, so a message with more text after it is not counted.
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
	}
	
	@Test
	public void startMakesCardsThenShowsMenu() throws Exception
	{
		ActivityStart a = start();
		assertTrue((a.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The bar is 1.05 thirds of the screen width, truncated: a 480-pixel screen gives 168.
		assertEquals((int) (ActivityStart.screenWidth * 1.05 / 3.0), a.progress.getLayoutParams().width);
		// One step per card: CardDrawer sets the maximum to 36 and the progress to i + 1 after
		// each card.
		assertEquals(36, a.progress.getProgress());
		// The size stored in Card must match the bitmaps that were drawn.
		assertEquals(Card.CARD_WIDTH, ActivityMain.cardDrawer.getBack().getWidth());
		assertEquals(View.GONE, a.llLauncher.getVisibility());
		for (int id : new int[] {R.id.tvMainDurak, R.id.tvMainNewGame, R.id.tvMainPlayWithFriends,
				R.id.tvMainRules, R.id.iv_moreApps, R.id.gifView, R.id.plus1BannerView})
			assertTrue(a.findViewById(id).isShown());
		assertNotNull(a.gifView.getDrawable());
		// Full progress fills a narrow bar.
		Bitmap b = Bitmap.createBitmap(30, 9, Bitmap.Config.ARGB_8888);
		a.progress.layout(0, 0, 30, 9);
		a.progress.draw(new Canvas(b));
		// A pixel of a new bitmap stays 0 unless something is drawn on it, so a nonzero pixel near
		// the left means the full bar painted there.
		assertNotEquals(0, b.getPixel(6, 0));
	}
	
	static void assertOpensGame(int button, int mode) throws Exception
	{
		start().findViewById(button).performClick();
		Intent i = next();
		assertEquals(ActivityMain.class.getName(), i.getComponent().getClassName());
		assertEquals(mode, i.getIntExtra(MyStaff.EXTRA_MODE, -1));
	}
	
	@Test
	public void newGameOpensGameAgainstPhone() throws Exception
	{
		assertOpensGame(R.id.tvMainNewGame, 0);
	}
	
	@Test
	public void playWithFriendsOpensGameForTwo() throws Exception
	{
		assertOpensGame(R.id.tvMainPlayWithFriends, 1);
	}
	
	@Test
	public void rulesOpensHelp() throws Exception
	{
		start().findViewById(R.id.tvMainRules).performClick();
		assertEquals(ActivityHelp.class.getName(), next().getComponent().getClassName());
	}
	
	@Test
	public void ratePromptOnLaunchTwoAndSixUntilRated() throws Exception
	{
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		start();
		// Declining closes this prompt; the third launch shows none, so the latest dialog stays
		// the same object.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		start();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// Launch 6 is next.
		prefs().edit().putInt("runTime", 6).commit();
		start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.cymetec.durak", next().getDataString());
		// Due again but for the stop.
		prefs().edit().putInt("nextRateAt", -1).commit();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		start();
		// ShadowAlertDialog keeps the last dialog shown, so assertSame fails if a new prompt
		// appeared.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
	
	@Test
	public void interstitialOnThirdLaunchContentRequestOtherwise() throws Exception
	{
		start();
		assertEquals(1, logs("PlayHaven", "send " + AppConf.PlayHavenGameLaunch));
		assertEquals(0, logs("Chartboost", "showInterstitial"));
		prefs().edit().putInt("start", 3).commit();
		start();
		assertEquals(1, logs("Chartboost", "showInterstitial"));
		// Log lines add up over the test, so a count still at 1 means the second launch sent no
		// PlayHaven request.
		assertEquals(1, logs("PlayHaven", "send " + AppConf.PlayHavenGameLaunch));
	}
	
	@Test
	public void backShowsMoreAppsAndFinishes() throws Exception
	{
		ActivityStart a = start();
		a.onBackPressed();
		assertEquals(1, logs("Chartboost", "showMoreApps"));
		assertTrue(a.isFinishing());
		// No page is cached any more: back only finishes.
		a.onBackPressed();
		// The stub logs every showMoreApps call, so the count staying 1 means the second back does
		// not call it at all.
		assertEquals(1, logs("Chartboost", "showMoreApps"));
	}
	
	@Test
	public void moreAppsImageKeepsLauncherAndCachesAgain() throws Exception
	{
		ActivityStart a = start();
		a.iv_moreApps.performClick();
		assertEquals(1, logs("Chartboost", "showMoreApps"));
		assertFalse(a.isFinishing());
		// The stub clears its cache when a page is shown, so a cached page now means cacheMoreApps
		// ran again after it closed.
		assertTrue(Chartboost.sharedChartboost().hasCachedMoreApps());
	}
	
	@Test
	public void nevadaIconOpensMarket() throws Exception
	{
		start().gifView.performClick();
		assertEquals("market://details?id=com.nevadaslots", next().getDataString());
	}
	
	@Test
	public void menuMoreAppsOpensUrl() throws Exception
	{
		ActivityStart a = start();
		a.openOptionsMenu();
		// The menu is opened first so the shadow holds one to find the item in.
		a.onOptionsItemSelected(shadowOf(a).getOptionsMenu().findItem(R.id.menu_more_apps));
		assertEquals(AppConf.moreAppsUrl, next().getDataString());
	}
	
	@Test
	public void pushShowsFirstEventAndNewIntentOnce() throws Exception
	{
		Intent push = new Intent().putExtra("REGISTER_EVENT", "").putExtra("PUSH_RECEIVE_EVENT", "hi");
		ActivityController<ActivityStart> c = Robolectric.buildActivity(ActivityStart.class, push).setup();
		assertEquals("push message is hi", ShadowToast.getTextOfLatestToast());
		c.newIntent(new Intent().putExtra("UNREGISTER_ERROR_EVENT", "")
				.putExtra("REGISTER_ERROR_EVENT", ""));
		assertEquals("register error", ShadowToast.getTextOfLatestToast());
		// Each intent carries two events yet one toast is checked per intent, and the
		// register-error extra is gone from the activity's intent afterwards.
		assertFalse(c.get().getIntent().hasExtra("REGISTER_ERROR_EVENT"));
	}
}
