/*
 * STAND-IN for com.google.android.gms.ads.admanager.AdManagerAdRequest (Google Mobile Ads SDK,
 * play-services-ads-lite).
 * Why: play-services-ads(-lite) is not served by the Maven registry available to this build, and no
 * jar on the app's classpath contains any com.google.android.gms.ads class.
 * What it does here: an empty Ad Manager request (no ad service to target), built with
 * new AdManagerAdRequest.Builder().build(); it is an AdRequest, as the app passes it where an
 * AdRequest is expected.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/** An Ad Manager ad request; carries no targeting here. */
public final class AdManagerAdRequest extends AdRequest {

  private AdManagerAdRequest() {}

  /** Builds an {@link AdManagerAdRequest}. */
  public static final class Builder {

    public Builder() {}

    public AdManagerAdRequest build() {
      return new AdManagerAdRequest();
    }
  }
}
