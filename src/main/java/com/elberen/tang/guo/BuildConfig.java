package com.elberen.tang.guo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
