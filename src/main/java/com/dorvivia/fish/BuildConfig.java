package com.dorvivia.fish;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
