/*
 * Binds the traff_ac_layout layout, whose root is a FrameLayout, and exposes only that root, since
 * no child views are looked up. inflate builds the layout and hands it to bind, which checks for
 * null and casts.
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

public final class TraffAcLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TraffAcLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraffAcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraffAcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.traff_ac_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraffAcLayoutBinding bind(@NonNull View rootView) {
    // Checks explicitly despite @NonNull, so a null from a caller fails here with a message naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a FrameLayout root; any other view type throws ClassCastException.
    return new TraffAcLayoutBinding((FrameLayout) rootView);
  }
}
