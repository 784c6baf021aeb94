package com.gartatec.soft.sh.union.platform;

/**
 * Holds the app's custom push message permission name.
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.gartatec.soft.sh.union.platform.permission.JPUSH_MESSAGE";
  }
}
