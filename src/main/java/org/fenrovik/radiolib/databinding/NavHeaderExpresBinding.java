/*
 * Wraps the nav_header_expres layout, whose LinearLayout root is the only view it exposes. inflate
 * inflates R.layout.nav_header_expres and hands the root to bind, which looks up no children.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fenrovik.radiolib.R;

public final class NavHeaderExpresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NavHeaderExpresBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderExpresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderExpresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.nav_header_expres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderExpresBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here by name. A root that is
    // not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavHeaderExpresBinding((LinearLayout) rootView);
  }
}
