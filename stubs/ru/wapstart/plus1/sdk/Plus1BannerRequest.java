package ru.wapstart.plus1.sdk;

/** Stand-in for the Plus1 banner SDK's request. */
public class Plus1BannerRequest
{
	public Plus1BannerRequest setApplicationId(int applicationId)
	{
		return this;
	}
}
