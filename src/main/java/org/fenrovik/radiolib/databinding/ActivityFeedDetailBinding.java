/*
 * Binds the activity_feed_detail layout: a DrawerLayout root that must hold a FrameLayout with id
 * fragment_layout. Callers either inflate through one of the overloads or bind an existing root.
 * bind casts the root, finds the frame and throws, naming fragment_layout, when it is absent.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class ActivityFeedDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the very same object as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Required child; a binding never exists with this field unset.
   */
  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivityFeedDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The cast happens before the lookup, so a wrong root type throws ClassCastException even
      // when fragment_layout is present.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      return new ActivityFeedDetailBinding((DrawerLayout) rootView, drawerLayout, fragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
