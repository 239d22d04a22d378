package com.dorvivia.fish.mobi.vserv.android.ads;

/**
 * Stand-in for the Vserv ad object that AdLoadCallback names (an ad service, not rebuilt here).
 * Nothing creates or reads it.
 */
public class VservAd {
}
