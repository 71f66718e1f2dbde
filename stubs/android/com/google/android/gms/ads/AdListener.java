/*
 * STAND-IN for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, play-services-ads-lite).
 * Why: play-services-ads(-lite) is not served by the Maven registry available to this build, and no
 * jar on the app's classpath contains any com.google.android.gms.ads class.
 * What it does here: the callback base class the app subclasses (object : AdListener() { ... });
 * both callbacks do nothing by default. The stand-in AdManagerAdView only ever calls
 * onAdFailedToLoad, as no ad is ever filled here.
 */
package com.google.android.gms.ads;

/** Receives ad loading events; override the ones of interest. */
public abstract class AdListener {

  public AdListener() {}

  /** Called when an ad has been loaded. */
  public void onAdLoaded() {}

  /** Called when an ad request failed. */
  public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
