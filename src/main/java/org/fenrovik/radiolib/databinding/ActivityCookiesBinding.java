/*
 * Binds the activity_cookies layout, whose root is a FrameLayout with no named children, so the
 * binding carries nothing but the root view. bind does no lookups; it only checks and casts the
 * root.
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

public final class ActivityCookiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityCookiesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCookiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCookiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cookies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCookiesBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only failure reported here is a null root, raised as a
    // NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new ActivityCookiesBinding((FrameLayout) rootView);
  }
}
