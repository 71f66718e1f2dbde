/*
 * STAND-IN for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, play-services-ads-lite).
 * Why: play-services-ads(-lite) is not served by the Maven registry available to this build, and no
 * jar on the app's classpath contains any com.google.android.gms.ads class.
 * What it does here: the error AdManagerAdView hands to AdListener.onAdFailedToLoad - always a
 * "no fill" (code 3), since there is no ad service on this machine.
 */
package com.google.android.gms.ads;

/** Why an ad failed to load: code, message and error domain. */
public final class LoadAdError {

  private final int code;
  private final String message;
  private final String domain;

  public LoadAdError(int code, String message, String domain) {
    this.code = code;
    this.message = message;
    this.domain = domain;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public String getDomain() {
    return domain;
  }

  @Override
  public String toString() {
    return "LoadAdError{code=" + code + ", message='" + message + "', domain='" + domain + "'}";
  }
}
