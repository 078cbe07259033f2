package com.zenderex.brainkeeper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
