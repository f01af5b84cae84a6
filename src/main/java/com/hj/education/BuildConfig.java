package com.hj.education;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
