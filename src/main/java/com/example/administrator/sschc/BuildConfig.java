package com.example.administrator.sschc;

/**
 * Written by hand, as no Gradle build generates it here.
 */
public final class BuildConfig {
    // false: StartActivity asks the backend for its config; true: it jumps by a fixed date
    public static final boolean ISTIMEJUMP = false;
}
