package com.nordezo.valentines.clock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
