/*
 * Wraps the content_streaming layout, a single FrameLayout with no child lookups. The root serves
 * as both getRoot and settStreamingFrame, so the two refer to one view.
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

public final class ContentStreamingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout settStreamingFrame;

  private ContentStreamingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout settStreamingFrame) {
    this.rootView = rootView;
    this.settStreamingFrame = settStreamingFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStreamingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a binding from holding a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout settStreamingFrame = (FrameLayout) rootView;

    return new ContentStreamingBinding((FrameLayout) rootView, settStreamingFrame);
  }
}
