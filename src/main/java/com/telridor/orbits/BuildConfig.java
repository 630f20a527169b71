package com.telridor.orbits;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
