/*
 * Collects the constant ids, keys and settings for the analytics, ad, push and tracking libraries.
 * Being compile-time constants, a changed value takes effect only after a rebuild.
 */
package com.cymetec.durak;

/** Ids of the outside services (placeholders) and launch settings. */
public class AppConf
{
	public static final String flurryId = "flurry-key";
	public static final int WapStartAppId = 1;
	public static final String moreAppsUrl = "market://search?q=pub:cymetec";
	
	public static final String ChartBoostAppId = "cb-app";
	public static final String ChartBoostSignature = "cb-signature";
	public static final int ChartBoostStartDelay = 3;
	
	public static final String PlayHavenAppToken = "ph-token";
	public static final String PlayHavenSecret = "ph-secret";
	/**
	 * Used as the placement name of the content request, so ActivityStartTest looks for the log
	 * line "send game_launch" built from it.
	 */
	public static final String PlayHavenGameLaunch = "game_launch";
	
	public static final String PushWooshAppId = "pw-app";
	public static final String PushWooshSenderId = "pw-sender";
	
	public static final String MatAdvertiserId = "mat-advertiser";
	public static final String MatAppKey = "mat-key";
}
