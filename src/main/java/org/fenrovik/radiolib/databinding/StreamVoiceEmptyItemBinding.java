/*
 * Wraps a layout whose only bound view is its FrameLayout root, so the binding has no child
 * fields. inflate inflates R.layout.stream_voice_empty_item, and bind checks the root for null and
 * casts it.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fenrovik.radiolib.R;

public final class StreamVoiceEmptyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StreamVoiceEmptyItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamVoiceEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamVoiceEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_voice_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamVoiceEmptyItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard against a null argument; without
    // it, a null would be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new StreamVoiceEmptyItemBinding((FrameLayout) rootView);
  }
}
