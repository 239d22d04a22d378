package com.dorvivia.fish.mobi.vserv.android.ads;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
