/*
 * Drives the help screen under Robolectric: the rules text must show parsed rather than as raw
 * markup, and a tap on it finishes the screen. With history in the banner, the first back key goes
 * back in the banner and keeps the screen open, and a second back does not call goBack again.
 */
package com.cymetec.durak.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cymetec.durak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.wapstart.plus1.sdk.Plus1BannerView;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelpTest
{
	@Test
	public void showsRulesAndTapCloses()
	{
		ActivityHelp a = Robolectric.buildActivity(ActivityHelp.class).setup().get();
		TextView tv = a.findViewById(R.id.tvHelp);
		assertTrue(tv.getText().toString().contains("trump"));
		assertFalse(tv.getText().toString().contains("<p>"));
		tv.performClick();
		assertTrue(a.isFinishing());
	}
	
	@Test
	public void backStepsThroughBannerHistory()
	{
		ActivityHelp a = Robolectric.buildActivity(ActivityHelp.class).setup().get();
		Plus1BannerView banner = a.findViewById(R.id.plus1BannerView);
		// The banner is a WebView, so Robolectric's WebView shadow records this history and counts
		// goBack calls.
		shadowOf(banner).pushEntryToHistory("a");
		shadowOf(banner).pushEntryToHistory("b");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(banner).getGoBackInvocations());
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(banner).getGoBackInvocations());
	}
}
