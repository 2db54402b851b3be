package com.zalneren.zombiewalk.xf;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
