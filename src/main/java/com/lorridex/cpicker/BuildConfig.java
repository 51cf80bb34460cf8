package com.lorridex.cpicker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
