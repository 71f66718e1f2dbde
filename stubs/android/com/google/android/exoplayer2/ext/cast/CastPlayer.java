/*
 * STAND-IN for com.google.android.exoplayer2.ext.cast.CastPlayer (ExoPlayer's Cast extension,
 * extension-cast 2.19.1).
 * Why: the extension-cast artifact is not served by the Maven registry available to this build.
 * What it does here: there is no Cast device and no Play services Cast module on this machine, so
 * this is a Player (built on ExoPlayer's SimpleBasePlayer, so StreamService can hand it to
 * MediaSessionConnector / PlayerNotificationManager) that never gets a Cast session:
 * isCastSessionAvailable() is always false, the stored SessionAvailabilityListener is never called,
 * and the player stays STATE_IDLE with an empty playlist, so it never plays. playWhenReady is kept
 * (as a remote player does locally); media items are ignored, as there is no receiver to load them.
 */
package com.google.android.exoplayer2.ext.cast;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastContext;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** A Player for Cast receivers - here one that never finds a Cast session. */
public final class CastPlayer extends SimpleBasePlayer {

  private static final Commands AVAILABLE_COMMANDS =
      new Commands.Builder().addAll(COMMAND_PLAY_PAUSE, COMMAND_STOP, COMMAND_RELEASE).build();

  private final CastContext castContext;
  private final MediaItemConverter mediaItemConverter;
  @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
  private boolean playWhenReady;

  /**
   * Creates the player on the current thread's looper (or the main looper).
   *
   * @param castContext The Cast context (kept, but no session ever comes from it here).
   * @param mediaItemConverter Converter of media items (kept, never needed without a receiver).
   */
  public CastPlayer(CastContext castContext, MediaItemConverter mediaItemConverter) {
    super(Util.getCurrentOrMainLooper());
    this.castContext = castContext;
    this.mediaItemConverter = mediaItemConverter;
  }

  /** Returns whether a Cast session is available: never, here. */
  public boolean isCastSessionAvailable() {
    return false;
  }

  /** Sets (or clears, with null) the listener of Cast session availability. */
  public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
  }

  @Override
  protected State getState() {
    return new State.Builder()
        .setAvailableCommands(AVAILABLE_COMMANDS)
        .setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
        .setPlaybackState(STATE_IDLE)
        .build();
  }

  @Override
  protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleStop() {
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleRelease() {
    sessionAvailabilityListener = null;
    return Futures.immediateVoidFuture();
  }
}
