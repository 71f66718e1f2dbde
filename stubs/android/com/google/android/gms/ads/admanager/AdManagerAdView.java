/*
 * STAND-IN for com.google.android.gms.ads.admanager.AdManagerAdView (Google Mobile Ads SDK,
 * play-services-ads-lite).
 * Why: play-services-ads(-lite) is not served by the Maven registry available to this build, and no
 * jar on the app's classpath contains any com.google.android.gms.ads class.
 * What it does here: there is no ad service on this machine, so this is a plain, empty FrameLayout
 * whose loadAd(request) never fills: it posts to the main thread a call of the current AdListener's
 * onAdFailedToLoad(LoadAdError(3, "No fill", ...)) - the app's own "ad failed" path, which keeps
 * the banner slot hidden. Nothing is requested over the network. After destroy() no callback is
 * delivered.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/** A banner ad view for Ad Manager - one that never receives an ad here. */
public final class AdManagerAdView extends FrameLayout {

  /** Error code of a request that got no ad ("no fill"). */
  private static final int ERROR_CODE_NO_FILL = 3;
  private static final String ERROR_DOMAIN = "com.google.android.gms.ads";

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  @Nullable private String adUnitId;
  @Nullable private AdListener adListener;
  private boolean destroyed;

  public AdManagerAdView(Context context) {
    super(context);
  }

  @Nullable
  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(@Nullable String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSizes(AdSize... adSizes) {
  }

  @Nullable
  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(@Nullable AdListener adListener) {
    this.adListener = adListener;
  }

  /** "Loads" an ad: always reports a no-fill failure to the listener, on the main thread. */
  public void loadAd(AdRequest adRequest) {
    mainHandler.post(
        () -> {
          AdListener listener = adListener;
          if (!destroyed && listener != null) {
            listener.onAdFailedToLoad(
                new LoadAdError(ERROR_CODE_NO_FILL, "No fill", ERROR_DOMAIN));
          }
        });
  }

  public void pause() {}

  public void resume() {}

  public void destroy() {
    destroyed = true;
    mainHandler.removeCallbacksAndMessages(null);
    adListener = null;
  }
}
