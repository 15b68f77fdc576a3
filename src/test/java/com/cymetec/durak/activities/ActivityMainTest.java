package com.cymetec.durak.activities;

import static org.junit.Assert.*;

import com.cymetec.durak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest
{
	/** The game as the launcher's button opens it, after the launcher has made the cards. */
	static ActivityMain open(int button) throws Exception
	{
		ActivityStartTest.start().findViewById(button).performClick();
		ActivityMain a = Robolectric.buildActivity(ActivityMain.class, ActivityStartTest.next())
				.setup().get();
		assertEquals(6, a.llBottom.getChildCount());
		a.llBottom.getChildAt(0).performClick();
		return a;
	}
	
	@Test
	public void againstPhoneThePhoneAnswers() throws Exception
	{
		ActivityMain a = open(R.id.tvMainNewGame);
		// The phone has covered the card, or taken it and the person attacks again.
		assertEquals(0, a.game.toMove());
		assertTrue(a.game.cover.size() == 1 || a.game.hands[1].size() == 7);
		assertEquals(a.game.attack.size(), a.llTable.getChildCount());
		assertEquals("Move: You", a.tvStatus.getText().toString());
	}
	
	@Test
	public void withFriendsTheOtherHandComesToTheBottom() throws Exception
	{
		ActivityMain a = open(R.id.tvMainPlayWithFriends);
		assertEquals(6, a.llBottom.getChildCount());
		assertEquals(5, a.llTop.getChildCount());
		assertEquals(1, a.llTable.getChildCount());
		assertEquals("Move: Player 2", a.tvStatus.getText().toString());
	}
}
