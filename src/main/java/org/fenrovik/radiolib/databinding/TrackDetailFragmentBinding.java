/*
 * Collects the track detail screen's views into final fields: the title, interpret text and image,
 * the like, dislike, favourite, share and play video buttons, their container layouts, and a
 * cookie notice. inflate produces R.layout.track_detail_fragment without attaching it, optionally
 * adds it to the parent, and calls bind. bind looks up each ID in turn and then calls the private
 * constructor. Six views are optional and may be null: buttonDialogClose, buttonFavoritesFake,
 * ltTop, the two cookie alert views and the cookie constraint layout. The included cookie layout
 * is required here and is wrapped in its own nested binding.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.BoldTextView;
import org.fenrovik.radiolib.views.CustomImageView;
import org.fenrovik.radiolib.views.RegularButton;
import org.fenrovik.radiolib.views.RegularTextView;
import org.fenrovik.radiolib.views.RegularToggleButton;

public final class TrackDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Null when the inflated layout has no button_dialog_close, so callers must check it before use.
   */
  @Nullable
  public final ImageButton buttonDialogClose;

  @NonNull
  public final RegularButton buttonDislike;

  @Nullable
  public final RegularButton buttonFavoritesFake;

  @NonNull
  public final RegularToggleButton buttonFavourite;

  @NonNull
  public final RegularButton buttonLike;

  @NonNull
  public final RegularButton buttonPlayVideo;

  @NonNull
  public final RegularButton buttonShare;

  @NonNull
  public final LinearLayout dislikeLayout;

  @NonNull
  public final LinearLayout likeButtonsLayout;

  @NonNull
  public final LinearLayout likeDislikeLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout ltDislike;

  @NonNull
  public final LinearLayout ltLike;

  @Nullable
  public final FrameLayout ltTop;

  @Nullable
  public final ImageView trackDetailCookiesAlertLayoutImage;

  @Nullable
  public final TextView trackDetailCookiesAlertLayoutTitle;

  /**
   * Required here, unlike the same include in the streaming settings binding: bind throws if
   * track_detail_cookies_not_accepted is absent, so this is never null.
   */
  @NonNull
  public final LayoutCookiesNotAcceptedBinding trackDetailCookiesNotAccepted;

  @Nullable
  public final ConstraintLayout trackDetailCookiesNotAcceptedLayout;

  @NonNull
  public final CustomImageView trackDetailImage;

  @NonNull
  public final LinearLayout trackDetailImageText;

  @NonNull
  public final RegularTextView trackDetailInterpret;

  @NonNull
  public final BoldTextView trackDetailTitle;

  private TrackDetailFragmentBinding(@NonNull ScrollView rootView,
      @Nullable ImageButton buttonDialogClose, @NonNull RegularButton buttonDislike,
      @Nullable RegularButton buttonFavoritesFake, @NonNull RegularToggleButton buttonFavourite,
      @NonNull RegularButton buttonLike, @NonNull RegularButton buttonPlayVideo,
      @NonNull RegularButton buttonShare, @NonNull LinearLayout dislikeLayout,
      @NonNull LinearLayout likeButtonsLayout, @NonNull LinearLayout likeDislikeLayout,
      @NonNull LinearLayout likeLayout, @NonNull LinearLayout ltDislike,
      @NonNull LinearLayout ltLike, @Nullable FrameLayout ltTop,
      @Nullable ImageView trackDetailCookiesAlertLayoutImage,
      @Nullable TextView trackDetailCookiesAlertLayoutTitle,
      @NonNull LayoutCookiesNotAcceptedBinding trackDetailCookiesNotAccepted,
      @Nullable ConstraintLayout trackDetailCookiesNotAcceptedLayout,
      @NonNull CustomImageView trackDetailImage, @NonNull LinearLayout trackDetailImageText,
      @NonNull RegularTextView trackDetailInterpret, @NonNull BoldTextView trackDetailTitle) {
    this.rootView = rootView;
    this.buttonDialogClose = buttonDialogClose;
    this.buttonDislike = buttonDislike;
    this.buttonFavoritesFake = buttonFavoritesFake;
    this.buttonFavourite = buttonFavourite;
    this.buttonLike = buttonLike;
    this.buttonPlayVideo = buttonPlayVideo;
    this.buttonShare = buttonShare;
    this.dislikeLayout = dislikeLayout;
    this.likeButtonsLayout = likeButtonsLayout;
    this.likeDislikeLayout = likeDislikeLayout;
    this.likeLayout = likeLayout;
    this.ltDislike = ltDislike;
    this.ltLike = ltLike;
    this.ltTop = ltTop;
    this.trackDetailCookiesAlertLayoutImage = trackDetailCookiesAlertLayoutImage;
    this.trackDetailCookiesAlertLayoutTitle = trackDetailCookiesAlertLayoutTitle;
    this.trackDetailCookiesNotAccepted = trackDetailCookiesNotAccepted;
    this.trackDetailCookiesNotAcceptedLayout = trackDetailCookiesNotAcceptedLayout;
    this.trackDetailImage = trackDetailImage;
    this.trackDetailImageText = trackDetailImageText;
    this.trackDetailInterpret = trackDetailInterpret;
    this.trackDetailTitle = trackDetailTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and parent only provides
    // layout params. parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.track_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackDetailFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value, the ID being looked up when a break
    // happened, survives to the throw after the block.
    int id;
    missingId: {
      // Optional lookups such as this one skip the null check and leave the field null. They still
      // reassign id, which does no harm, because a break only follows a required lookup that has
      // just set id itself.
      id = R.id.button_dialog_close;
      ImageButton buttonDialogClose = ViewBindings.findChildViewById(rootView, id);

      // Required views break out at the first miss, so later lookups are skipped. For example,
      // with both button_like and button_share missing, only button_like is named, since it is
      // searched first.
      id = R.id.button_dislike;
      RegularButton buttonDislike = ViewBindings.findChildViewById(rootView, id);
      if (buttonDislike == null) {
        break missingId;
      }

      id = R.id.button_favorites_fake;
      RegularButton buttonFavoritesFake = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_favourite;
      RegularToggleButton buttonFavourite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.button_like;
      RegularButton buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.button_play_video;
      RegularButton buttonPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayVideo == null) {
        break missingId;
      }

      id = R.id.button_share;
      RegularButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.dislike_layout;
      LinearLayout dislikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dislikeLayout == null) {
        break missingId;
      }

      id = R.id.like_buttons_layout;
      LinearLayout likeButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonsLayout == null) {
        break missingId;
      }

      id = R.id.like_dislike_layout;
      LinearLayout likeDislikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeDislikeLayout == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.ltDislike;
      LinearLayout ltDislike = ViewBindings.findChildViewById(rootView, id);
      if (ltDislike == null) {
        break missingId;
      }

      id = R.id.ltLike;
      LinearLayout ltLike = ViewBindings.findChildViewById(rootView, id);
      if (ltLike == null) {
        break missingId;
      }

      // ltTop, like the two cookie alert views after it, is optional; if one is missing, its field
      // is null and binding goes on.
      id = R.id.ltTop;
      FrameLayout ltTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.track_detail_cookies_alert_layout_image;
      ImageView trackDetailCookiesAlertLayoutImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.track_detail_cookies_alert_layout_title;
      TextView trackDetailCookiesAlertLayoutTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.track_detail_cookies_not_accepted;
      // Looked up as a plain View because the include's root is passed to the nested binding
      // rather than stored directly.
      View trackDetailCookiesNotAccepted = ViewBindings.findChildViewById(rootView, id);
      if (trackDetailCookiesNotAccepted == null) {
        break missingId;
      }
      // The nested binding is created only after the include view was found, so its bind never
      // receives null here.
      LayoutCookiesNotAcceptedBinding binding_trackDetailCookiesNotAccepted = LayoutCookiesNotAcceptedBinding.bind(trackDetailCookiesNotAccepted);

      id = R.id.track_detail_cookies_not_accepted_layout;
      ConstraintLayout trackDetailCookiesNotAcceptedLayout = ViewBindings.findChildViewById(rootView, id);

      // The image, image text container, interpret text and title are the last required lookups;
      // only after all of them succeed is the constructor reached.
      id = R.id.track_detail_image;
      CustomImageView trackDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (trackDetailImage == null) {
        break missingId;
      }

      id = R.id.track_detail_image_text;
      LinearLayout trackDetailImageText = ViewBindings.findChildViewById(rootView, id);
      if (trackDetailImageText == null) {
        break missingId;
      }

      id = R.id.track_detail_interpret;
      RegularTextView trackDetailInterpret = ViewBindings.findChildViewById(rootView, id);
      if (trackDetailInterpret == null) {
        break missingId;
      }

      id = R.id.track_detail_title;
      BoldTextView trackDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackDetailTitle == null) {
        break missingId;
      }

      // The cast requires a ScrollView root. The nested binding, not the raw include view, is
      // passed for trackDetailCookiesNotAccepted.
      return new TrackDetailFragmentBinding((ScrollView) rootView, buttonDialogClose, buttonDislike,
          buttonFavoritesFake, buttonFavourite, buttonLike, buttonPlayVideo, buttonShare,
          dislikeLayout, likeButtonsLayout, likeDislikeLayout, likeLayout, ltDislike, ltLike,
          ltTop, trackDetailCookiesAlertLayoutImage, trackDetailCookiesAlertLayoutTitle,
          binding_trackDetailCookiesNotAccepted, trackDetailCookiesNotAcceptedLayout,
          trackDetailImage, trackDetailImageText, trackDetailInterpret, trackDetailTitle);
    }
    // getResourceName turns id into its package:type/entry name, such as one ending in
    // id/button_share, so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
