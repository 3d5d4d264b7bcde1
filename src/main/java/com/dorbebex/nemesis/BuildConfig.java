package com.dorbebex.nemesis;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorbebex.nemesis";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playbase";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.1.7";
}
