/*
 * Wraps the content_alarm layout, a single FrameLayout with no children bound. The root doubles as
 * settAlarmFrame, so both references point at the same view.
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

public final class ContentAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout settAlarmFrame;

  private ContentAlarmBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout settAlarmFrame) {
    this.rootView = rootView;
    this.settAlarmFrame = settAlarmFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAlarmBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check keeps a binding with a null root from being
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the frame itself, and the cast throws ClassCastException for any other view
    // type.
    FrameLayout settAlarmFrame = (FrameLayout) rootView;

    return new ContentAlarmBinding((FrameLayout) rootView, settAlarmFrame);
  }
}
