/*
 * Binds the fav_video_tab_fragment layout to a list view and a progress view. inflate builds the
 * tree and passes its root to bind, which finds favourite_list and then favourite_progress and
 * wraps both with the root. If either is absent, bind throws a NullPointerException with that id's
 * resource name instead of returning a partial binding.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.CustomProgressBar;

public final class FavVideoTabFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView favouriteList;

  @NonNull
  public final CustomProgressBar favouriteProgress;

  private FavVideoTabFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView favouriteList, @NonNull CustomProgressBar favouriteProgress) {
    this.rootView = rootView;
    this.favouriteList = favouriteList;
    this.favouriteProgress = favouriteProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavVideoTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavVideoTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added through addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fav_video_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavVideoTabFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.favourite_list;
      RecyclerView favouriteList = ViewBindings.findChildViewById(rootView, id);
      if (favouriteList == null) {
        break missingId;
      }

      id = R.id.favourite_progress;
      CustomProgressBar favouriteProgress = ViewBindings.findChildViewById(rootView, id);
      if (favouriteProgress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException even when both children were found.
      return new FavVideoTabFragmentBinding((RelativeLayout) rootView, favouriteList,
          favouriteProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
