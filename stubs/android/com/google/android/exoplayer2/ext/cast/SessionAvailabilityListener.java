/*
 * STAND-IN for com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener (ExoPlayer's Cast
 * extension, extension-cast 2.19.1).
 * Why: the extension-cast artifact is not served by the Maven registry available to this build.
 * What it does here: only the callback interface StreamService implements. The stand-in CastPlayer
 * never has a Cast session, so these callbacks are never invoked.
 */
package com.google.android.exoplayer2.ext.cast;

/** Listener of changes in the availability of a Cast session. */
public interface SessionAvailabilityListener {

  /** Called when a Cast session becomes available. */
  void onCastSessionAvailable();

  /** Called when the Cast session is no longer available. */
  void onCastSessionUnavailable();
}
