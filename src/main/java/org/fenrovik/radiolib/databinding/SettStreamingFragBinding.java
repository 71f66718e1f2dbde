/*
 * Holds typed references to the views of the streaming settings layout, so callers reach them
 * without repeated lookups. Both inflate overloads inflate R.layout.sett_streaming_frag without
 * attaching it and pass the root to bind. bind searches the tree for each ID and builds the
 * instance through the private constructor. The four cookie notice views may be absent, so their
 * fields can be null. The five streaming views are required, and bind throws if any of them is
 * missing.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularButton;
import org.fenrovik.radiolib.views.RegularTextView;

public final class SettStreamingFragBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the included cookies-not-accepted layout, built from the include's root
   * view; it is null when the inflated layout has no view with that ID.
   */
  @Nullable
  public final LayoutCookiesNotAcceptedBinding settStreamingCookiesNotAccepted;

  @Nullable
  public final ImageView streamDataCookiesAlertLayoutImage;

  @Nullable
  public final TextView streamDataCookiesAlertLayoutTitle;

  @Nullable
  public final ConstraintLayout streamDataCookiesNotAcceptedLayout;

  @NonNull
  public final RegularTextView streamDataTransfer;

  @NonNull
  public final RegularButton streamQuality128;

  @NonNull
  public final RegularButton streamQuality96;

  @NonNull
  public final RegularTextView streamTime;

  @NonNull
  public final RegularTextView streamingReset;

  private SettStreamingFragBinding(@NonNull ScrollView rootView,
      @Nullable LayoutCookiesNotAcceptedBinding settStreamingCookiesNotAccepted,
      @Nullable ImageView streamDataCookiesAlertLayoutImage,
      @Nullable TextView streamDataCookiesAlertLayoutTitle,
      @Nullable ConstraintLayout streamDataCookiesNotAcceptedLayout,
      @NonNull RegularTextView streamDataTransfer, @NonNull RegularButton streamQuality128,
      @NonNull RegularButton streamQuality96, @NonNull RegularTextView streamTime,
      @NonNull RegularTextView streamingReset) {
    this.rootView = rootView;
    this.settStreamingCookiesNotAccepted = settStreamingCookiesNotAccepted;
    this.streamDataCookiesAlertLayoutImage = streamDataCookiesAlertLayoutImage;
    this.streamDataCookiesAlertLayoutTitle = streamDataCookiesAlertLayoutTitle;
    this.streamDataCookiesNotAcceptedLayout = streamDataCookiesNotAcceptedLayout;
    this.streamDataTransfer = streamDataTransfer;
    this.streamQuality128 = streamQuality128;
    this.streamQuality96 = streamQuality96;
    this.streamTime = streamTime;
    this.streamingReset = streamingReset;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettStreamingFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettStreamingFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root and parent only
    // supplies layout params. Attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sett_streaming_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if a required child is missing, so inflate can fail the
    // same way.
    return bind(root);
  }

  @NonNull
  public static SettStreamingFragBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // view that was not found, which the exception message then names.
    int id;
    // Every failed required lookup breaks out of this block; the only normal exit is the return
    // inside it.
    missingId: {
      id = R.id.sett_streaming_cookies_not_accepted;
      View settStreamingCookiesNotAccepted = ViewBindings.findChildViewById(rootView, id);
      LayoutCookiesNotAcceptedBinding binding_settStreamingCookiesNotAccepted;
      // When the include is present, its root is handed to the nested binding's bind; when it is
      // absent, the field stays null instead of failing.
      if (settStreamingCookiesNotAccepted != null) {
        binding_settStreamingCookiesNotAccepted = LayoutCookiesNotAcceptedBinding.bind(settStreamingCookiesNotAccepted);
      }
      else {
        binding_settStreamingCookiesNotAccepted = null;
      }

      // The three cookie alert lookups have no null check, so a missing view simply leaves a null
      // field.
      id = R.id.stream_data_cookies_alert_layout_image;
      ImageView streamDataCookiesAlertLayoutImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stream_data_cookies_alert_layout_title;
      TextView streamDataCookiesAlertLayoutTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stream_data_cookies_not_accepted_layout;
      ConstraintLayout streamDataCookiesNotAcceptedLayout = ViewBindings.findChildViewById(rootView, id);

      // From here on each view is required and the first one not found ends the lookups. For
      // example, if stream_quality_96 is absent, id holds R.id.stream_quality_96 when the block is
      // left, and stream_time is never searched.
      id = R.id.stream_data_transfer;
      RegularTextView streamDataTransfer = ViewBindings.findChildViewById(rootView, id);
      if (streamDataTransfer == null) {
        break missingId;
      }

      id = R.id.stream_quality_128;
      RegularButton streamQuality128 = ViewBindings.findChildViewById(rootView, id);
      if (streamQuality128 == null) {
        break missingId;
      }

      id = R.id.stream_quality_96;
      RegularButton streamQuality96 = ViewBindings.findChildViewById(rootView, id);
      if (streamQuality96 == null) {
        break missingId;
      }

      id = R.id.stream_time;
      RegularTextView streamTime = ViewBindings.findChildViewById(rootView, id);
      if (streamTime == null) {
        break missingId;
      }

      id = R.id.streaming_reset;
      RegularTextView streamingReset = ViewBindings.findChildViewById(rootView, id);
      if (streamingReset == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type raises
      // ClassCastException.
      return new SettStreamingFragBinding((ScrollView) rootView, binding_settStreamingCookiesNotAccepted,
          streamDataCookiesAlertLayoutImage, streamDataCookiesAlertLayoutTitle,
          streamDataCookiesNotAcceptedLayout, streamDataTransfer, streamQuality128,
          streamQuality96, streamTime, streamingReset);
    }
    // getResourceName turns the int ID into its package:type/entry form, so the message names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
