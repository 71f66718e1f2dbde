/*
 * Binds one voice entry: a FrameLayout root, an ImageView and a TextView found by ID. The inflate
 * overloads inflate R.layout.stream_voice_item without attaching it, optionally add it to the
 * parent, then call bind. bind fails fast with a NullPointerException naming the first missing
 * child. The image is checked before the text, so if both are missing, only voice_image is
 * reported.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class StreamVoiceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, set from the one cast in bind.
   */
  @NonNull
  public final FrameLayout ltRoot;

  @NonNull
  public final ImageView voiceImage;

  @NonNull
  public final TextView voiceText;

  private StreamVoiceItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ltRoot,
      @NonNull ImageView voiceImage, @NonNull TextView voiceText) {
    this.rootView = rootView;
    this.ltRoot = ltRoot;
    this.voiceImage = voiceImage;
    this.voiceText = voiceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the view is added to it by hand
    // below.
    View root = inflater.inflate(R.layout.stream_voice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamVoiceItemBinding bind(@NonNull View rootView) {
    // Casting the argument itself means the root must be a FrameLayout; any other type throws
    // ClassCastException before any lookup runs.
    FrameLayout ltRoot = (FrameLayout) rootView;

    ImageView voiceImage = ViewBindings.findChildViewById(rootView, R.id.voice_image);
    if (voiceImage == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.voice_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView voiceText = ViewBindings.findChildViewById(rootView, R.id.voice_text);
    if (voiceText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.voice_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when both children were found, so every field of the new binding is non-null.
    return new StreamVoiceItemBinding((FrameLayout) rootView, ltRoot, voiceImage, voiceText);
  }
}
