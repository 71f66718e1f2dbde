/*
 * Holds typed references to the six views of the track_list_row layout, whose root is a
 * LinearLayout. Either inflate overload builds the layout and hands its root to bind. bind looks
 * up each child by id in a fixed order and passes them all to the private constructor, so a
 * binding exists only when every view was found. getRoot returns the row itself, and the public
 * fields give direct access to the divider, the RelativeLayout, the detail button, the image and
 * the two text views.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTextView;

public final class TrackListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout ltRoot;

  @NonNull
  public final ImageButton showDetail;

  @NonNull
  public final ImageView trackImage;

  @NonNull
  public final RegularTextView trackInterpret;

  @NonNull
  public final RegularTextView trackTitle;

  /**
   * Private so that instances come only from bind, after each reference has been checked for null.
   */
  private TrackListRowBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout ltRoot, @NonNull ImageButton showDetail,
      @NonNull ImageView trackImage, @NonNull RegularTextView trackInterpret,
      @NonNull RegularTextView trackTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ltRoot = ltRoot;
    this.showDetail = showDetail;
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
  public static TrackListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root rather than the
    // parent; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.track_list_row, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before the lookup, and the first missing view breaks out of
    // this block with id still set to it, so later ids are never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ltRoot;
      RelativeLayout ltRoot = ViewBindings.findChildViewById(rootView, id);
      if (ltRoot == null) {
        break missingId;
      }

      id = R.id.show_detail;
      ImageButton showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.track_image;
      ImageView trackImage = ViewBindings.findChildViewById(rootView, id);
      if (trackImage == null) {
        break missingId;
      }

      id = R.id.track_interpret;
      RegularTextView trackInterpret = ViewBindings.findChildViewById(rootView, id);
      if (trackInterpret == null) {
        break missingId;
      }

      id = R.id.track_title;
      RegularTextView trackTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other type throws ClassCastException
      // here, after all children were found.
      return new TrackListRowBinding((LinearLayout) rootView, divider, ltRoot, showDetail,
          trackImage, trackInterpret, trackTitle);
    }
    // Turns the failing id into its full resource name for the message, of the form
    // package:id/track_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
