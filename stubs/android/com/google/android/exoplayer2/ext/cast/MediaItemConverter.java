/*
 * STAND-IN for com.google.android.exoplayer2.ext.cast.MediaItemConverter (ExoPlayer's Cast
 * extension, extension-cast 2.19.1).
 * Why: the extension-cast artifact is not served by the Maven registry available to this build.
 * What it does here: only the conversion interface StreamService.MusicMediaItemConverter implements
 * (ExoPlayer MediaItem <-> Cast MediaQueueItem, types from the real play-services-cast). The
 * stand-in CastPlayer has no receiver to send items to, so it never calls the converter.
 */
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaQueueItem;

/** Converts between ExoPlayer {@link MediaItem} and Cast {@link MediaQueueItem}. */
public interface MediaItemConverter {

  /** Returns the {@link MediaItem} described by a Cast {@link MediaQueueItem}. */
  MediaItem toMediaItem(MediaQueueItem mediaQueueItem);

  /** Returns a Cast {@link MediaQueueItem} describing {@code mediaItem}. */
  MediaQueueItem toMediaQueueItem(MediaItem mediaItem);
}
