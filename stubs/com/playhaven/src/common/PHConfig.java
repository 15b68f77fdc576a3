package com.playhaven.src.common;

/** Stand-in for the PlayHaven SDK's settings. */
public class PHConfig
{
	public static String token;
	public static String secret;
}
