package org.fenrovik.expres;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cyvera.jemne";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "melody";
    public static final int VERSION_CODE = 2000011;
    public static final String VERSION_NAME = "2.1.0";
}
