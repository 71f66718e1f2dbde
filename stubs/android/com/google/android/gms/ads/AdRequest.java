/*
 * STAND-IN for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, play-services-ads-lite).
 * Why: play-services-ads(-lite) is not served by the Maven registry available to this build, and no
 * jar on the app's classpath contains any com.google.android.gms.ads class.
 * What it does here: an empty request object (there is no ad service to target); built with
 * new AdRequest.Builder().build(). AdManagerAdRequest extends it.
 */
package com.google.android.gms.ads;

/** A request for an ad; carries no targeting here. */
public class AdRequest {

  protected AdRequest() {}

  /** Builds an {@link AdRequest}. */
  public static class Builder {

    public Builder() {}

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
