package com.cymetec.durak;

import android.content.Context;
import android.content.Intent;

import com.cymetec.durak.activities.ActivityHelp;
import com.cymetec.durak.activities.ActivityMain;

/** Opens the other screens; the callers pass the application context, so in a new task. */
public class MyStaff
{
	public static final String EXTRA_MODE = "mode";
	
	/** Mode 0 plays against the phone, mode 1 is two people passing one device. */
	public static void showActivityGame(Context ctx, int mode)
	{
		Intent i = new Intent(ctx, ActivityMain.class);
		i.putExtra(EXTRA_MODE, mode);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}
	
	public static void showActivityHelp(Context ctx)
	{
		Intent i = new Intent(ctx, ActivityHelp.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}
}
