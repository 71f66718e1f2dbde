/*
 * Binds the favourite_list_row layout to an inner LinearLayout, a StretchImageView and two
 * RegularTextViews. inflate creates the tree and defers to bind, which resolves ltRoot,
 * track_image, track_interpret and track_title in that order. bind throws a NullPointerException
 * naming the first id that is absent instead of returning a partial binding.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTextView;
import org.fenrovik.radiolib.views.StretchImageView;

public final class FavouriteListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root rather than taken from it, so it is a separate view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout ltRoot;

  @NonNull
  public final StretchImageView trackImage;

  @NonNull
  public final RegularTextView trackInterpret;

  @NonNull
  public final RegularTextView trackTitle;

  private FavouriteListRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ltRoot,
      @NonNull StretchImageView trackImage, @NonNull RegularTextView trackInterpret,
      @NonNull RegularTextView trackTitle) {
    this.rootView = rootView;
    this.ltRoot = ltRoot;
    this.trackImage = trackImage;
    this.trackInterpret = trackInterpret;
    this.trackTitle = trackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the add is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.favourite_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ltRoot;
      LinearLayout ltRoot = ViewBindings.findChildViewById(rootView, id);
      if (ltRoot == null) {
        break missingId;
      }

      id = R.id.track_image;
      StretchImageView trackImage = ViewBindings.findChildViewById(rootView, id);
      if (trackImage == null) {
        break missingId;
      }

      id = R.id.track_interpret;
      RegularTextView trackInterpret = ViewBindings.findChildViewById(rootView, id);
      if (trackInterpret == null) {
        break missingId;
      }

      id = R.id.track_title;
      // Example: if only track_title is missing, the first three lookups pass, id holds
      // track_title, and the break jumps to the throw below with that name.
      RegularTextView trackTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new FavouriteListRowBinding((LinearLayout) rootView, ltRoot, trackImage,
          trackInterpret, trackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
