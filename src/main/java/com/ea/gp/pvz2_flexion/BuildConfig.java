package com.ea.gp.pvz2_flexion;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
