/*
 * Binds the feed_tab_fragment_exp layout, a LinearLayout whose only bound child is detail_frame.
 * inflate creates the tree, and bind requires detail_frame, throwing with its resource name if it
 * is absent. Here detailFrame is non-null, unlike the nullable field of the same name in
 * FeedTabFragmentBinding.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class FeedTabFragmentExpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout detailFrame;

  private FeedTabFragmentExpBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout detailFrame) {
    this.rootView = rootView;
    this.detailFrame = detailFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTabFragmentExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTabFragmentExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root; attaching, when requested, is done
    // below.
    View root = inflater.inflate(R.layout.feed_tab_fragment_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTabFragmentExpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_frame;
      FrameLayout detailFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FeedTabFragmentExpBinding((LinearLayout) rootView, detailFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
