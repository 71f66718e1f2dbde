/*
 * Wraps the favourite_tab_fragment layout in an object exposing its RecyclerView and
 * CustomProgressBar. inflate builds the layout and calls bind, which looks up favourite_list
 * before favourite_progress. When one is absent, bind throws a NullPointerException carrying that
 * id's resource name, so a caller never receives a binding with a missing view.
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

public final class FavouriteTabFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView favouriteList;

  @NonNull
  public final CustomProgressBar favouriteProgress;

  private FavouriteTabFragmentBinding(@NonNull RelativeLayout rootView,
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
  public static FavouriteTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflater only borrows parent for layout params;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.favourite_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteTabFragmentBinding bind(@NonNull View rootView) {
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

      // Casting the root to RelativeLayout throws ClassCastException for a root of any other type.
      return new FavouriteTabFragmentBinding((RelativeLayout) rootView, favouriteList,
          favouriteProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
