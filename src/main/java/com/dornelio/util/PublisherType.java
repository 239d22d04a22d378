/*
 * Each constant holds two page names that are joined to BASE_URL and a store link prefix that is
 * returned as is; CURRENT picks the constant callers read, starts as Google, and can be
 * reassigned.
 */
package com.dornelio.util;

public enum PublisherType
{
	Google("more.php", "prompt2.php", "https://play.google.com/store/apps/details?id="),
	Amazon("more-amazon.php", "prompt-amazon.php", "http://www.amazon.com/gp/mas/dl/android?p=");

	public static PublisherType CURRENT = Google;
	
	public static final String BASE_URL = "http://moreapps.example/games/";
	public static final String BASE_URL_FOR_IMG = "http://static.example/games/";
	private String _morePage, _promptPage, _sharePrefix;
	
	private PublisherType(String morePage, String promptPage, String sharePrefix)
	{
		_morePage = morePage;
		_promptPage = promptPage;
		_sharePrefix = sharePrefix;
	}
	
	public String getMoreUrl()
	{
		// Plain concatenation, so the Google constant yields BASE_URL followed directly by
		// more.php.
		return BASE_URL + _morePage;
	}
	
	public String getPromptUrl()
	{
		return BASE_URL + _promptPage;
	}
	
	public String getSharePrefix()
	{
		return _sharePrefix;
	}
}
