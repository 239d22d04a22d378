package com.dorvivia.fish.mobi.vserv.android.ads;

/**
 * Gender supported by v-serv.
 */
public enum Gender
{
	/**
	 * Male user of the ad
	 */
	MALE, 
	
	/**
	 * Female user of the ad
	 */
	FEMALE
}
