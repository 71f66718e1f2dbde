/*
 * STAND-IN for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, play-services-ads-lite).
 * Why: play-services-ads(-lite) is not served by the Maven registry available to this build, and no
 * jar on the app's classpath contains any com.google.android.gms.ads class.
 * What it does here: the standard banner sizes (width x height in dp) the app passes to
 * AdManagerAdView.setAdSizes.
 */
package com.google.android.gms.ads;

/** The size of a banner ad, in density-independent pixels. */
public final class AdSize {

  public static final AdSize BANNER = new AdSize(320, 50, "320x50_mb");
  public static final AdSize FULL_BANNER = new AdSize(468, 60, "468x60_as");
  public static final AdSize LARGE_BANNER = new AdSize(320, 100, "320x100_as");
  public static final AdSize LEADERBOARD = new AdSize(728, 90, "728x90_as");
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "300x250_as");

  private final int width;
  private final int height;
  private final String name;

  private AdSize(int width, int height, String name) {
    this.width = width;
    this.height = height;
    this.name = name;
  }

  @Override
  public String toString() {
    return name + " (" + width + "x" + height + " dp)";
  }
}
