/*
 * Binds the player screen layout: a RelativeLayout root holding like/dislike buttons, favourites
 * and play controls, song artwork and text, a playlist RecyclerView, a loader and a progress view,
 * plus two nested sub-layouts. inflate inflates R.layout.player and passes the root to bind, which
 * looks up each child by id in a fixed order, stops at the first required one that is absent, and
 * stores the results in public final fields. Two children get their own binding types, so bind
 * hands them to LayoutCookiesNotAcceptedBinding.bind and BannerHolderBinding.bind. Six fields may
 * be null because bind looks them up without a check.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.BoldTextView;
import org.fenrovik.radiolib.views.CustomProgressBar;
import org.fenrovik.radiolib.views.CustomSwipeRefreshLayout;
import org.fenrovik.radiolib.views.RegularButton;
import org.fenrovik.radiolib.views.RegularTextView;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularButton buttonDislike;

  @NonNull
  public final RegularButton buttonDisliked;

  @NonNull
  public final RegularButton buttonLike;

  @NonNull
  public final RegularButton buttonLiked;

  @NonNull
  public final RegularTextView contentFail;

  @NonNull
  public final View divider;

  /**
   * Nullable: bind stores whatever the lookup returns, so this is null whenever the inflated
   * layout has no R.id.layout2 view. Callers must check it before use.
   */
  @Nullable
  public final RelativeLayout layout2;

  /**
   * Null when the layout has no R.id.layoutID view, like layout2.
   */
  @Nullable
  public final LinearLayout layoutID;

  @NonNull
  public final FrameLayout likeButtonsLayout;

  @NonNull
  public final LinearLayout likeView;

  /**
   * Null when the layout has no R.id.linearLayout view.
   */
  @Nullable
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout ltDislike;

  @NonNull
  public final LinearLayout ltLike;

  @NonNull
  public final LinearLayout ltLikeDislike;

  @NonNull
  public final LinearLayout ltLikeDislikeClick;

  @NonNull
  public final CustomSwipeRefreshLayout ltLoader;

  @NonNull
  public final ToggleButton playButton;

  /**
   * A nested binding rather than a raw view: bind finds the child with id
   * player_cookies_not_accepted and passes it to LayoutCookiesNotAcceptedBinding.bind. Its image,
   * title and divider are reached through this object.
   */
  @NonNull
  public final LayoutCookiesNotAcceptedBinding playerCookiesNotAccepted;

  @NonNull
  public final RegularButton playerFavouritesAdded;

  @NonNull
  public final RegularButton playerFavouritesButton;

  @NonNull
  public final RegularButton playerPlayYt;

  @NonNull
  public final RegularTextView playerSongArtist;

  @NonNull
  public final SimpleDraweeView playerSongImage;

  @NonNull
  public final FrameLayout playerSongImageFrame;

  @NonNull
  public final ImageView playerSongImageOverlay;

  @NonNull
  public final BoldTextView playerSongTitle;

  @NonNull
  public final RecyclerView playlistRecycler;

  @NonNull
  public final CustomProgressBar progress;

  /**
   * Only the binding built from the publisherAdViewHolder child is kept. The raw child view is not
   * stored as a field of its own.
   */
  @NonNull
  public final BannerHolderBinding publisherAdViewHolder;

  @NonNull
  public final View rewindDividerFrame;

  /**
   * Same object as rootView: bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * test1, test2 and test3 are optional lookups and are null when the layout lacks those ids.
   */
  @Nullable
  public final LinearLayout test1;

  @Nullable
  public final LinearLayout test2;

  @Nullable
  public final RelativeLayout test3;

  private PlayerBinding(@NonNull RelativeLayout rootView, @NonNull RegularButton buttonDislike,
      @NonNull RegularButton buttonDisliked, @NonNull RegularButton buttonLike,
      @NonNull RegularButton buttonLiked, @NonNull RegularTextView contentFail,
      @NonNull View divider, @Nullable RelativeLayout layout2, @Nullable LinearLayout layoutID,
      @NonNull FrameLayout likeButtonsLayout, @NonNull LinearLayout likeView,
      @Nullable LinearLayout linearLayout, @NonNull LinearLayout ltDislike,
      @NonNull LinearLayout ltLike, @NonNull LinearLayout ltLikeDislike,
      @NonNull LinearLayout ltLikeDislikeClick, @NonNull CustomSwipeRefreshLayout ltLoader,
      @NonNull ToggleButton playButton,
      @NonNull LayoutCookiesNotAcceptedBinding playerCookiesNotAccepted,
      @NonNull RegularButton playerFavouritesAdded, @NonNull RegularButton playerFavouritesButton,
      @NonNull RegularButton playerPlayYt, @NonNull RegularTextView playerSongArtist,
      @NonNull SimpleDraweeView playerSongImage, @NonNull FrameLayout playerSongImageFrame,
      @NonNull ImageView playerSongImageOverlay, @NonNull BoldTextView playerSongTitle,
      @NonNull RecyclerView playlistRecycler, @NonNull CustomProgressBar progress,
      @NonNull BannerHolderBinding publisherAdViewHolder, @NonNull View rewindDividerFrame,
      @NonNull RelativeLayout rootLayout, @Nullable LinearLayout test1,
      @Nullable LinearLayout test2, @Nullable RelativeLayout test3) {
    this.rootView = rootView;
    this.buttonDislike = buttonDislike;
    this.buttonDisliked = buttonDisliked;
    this.buttonLike = buttonLike;
    this.buttonLiked = buttonLiked;
    this.contentFail = contentFail;
    this.divider = divider;
    this.layout2 = layout2;
    this.layoutID = layoutID;
    this.likeButtonsLayout = likeButtonsLayout;
    this.likeView = likeView;
    this.linearLayout = linearLayout;
    this.ltDislike = ltDislike;
    this.ltLike = ltLike;
    this.ltLikeDislike = ltLikeDislike;
    this.ltLikeDislikeClick = ltLikeDislikeClick;
    this.ltLoader = ltLoader;
    this.playButton = playButton;
    this.playerCookiesNotAccepted = playerCookiesNotAccepted;
    this.playerFavouritesAdded = playerFavouritesAdded;
    this.playerFavouritesButton = playerFavouritesButton;
    this.playerPlayYt = playerPlayYt;
    this.playerSongArtist = playerSongArtist;
    this.playerSongImage = playerSongImage;
    this.playerSongImageFrame = playerSongImageFrame;
    this.playerSongImageOverlay = playerSongImageOverlay;
    this.playerSongTitle = playerSongTitle;
    this.playlistRecycler = playlistRecycler;
    this.progress = progress;
    this.publisherAdViewHolder = publisherAdViewHolder;
    this.rewindDividerFrame = rewindDividerFrame;
    this.rootLayout = rootLayout;
    this.test1 = test1;
    this.test2 = test2;
    this.test3 = test3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the player root rather than the parent, which
    // bind needs. The parent is still passed for layout params. It must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view;
    // optional views may be null.
    int id;
    // Required views are checked in the listed order, and the break happens at the first null. If
    // both button_dislike and content_fail are absent, only button_dislike is reported, because
    // the later lookups never run.
    missingId: {
      id = R.id.button_dislike;
      RegularButton buttonDislike = ViewBindings.findChildViewById(rootView, id);
      if (buttonDislike == null) {
        break missingId;
      }

      id = R.id.button_disliked;
      RegularButton buttonDisliked = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisliked == null) {
        break missingId;
      }

      id = R.id.button_like;
      RegularButton buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.button_liked;
      RegularButton buttonLiked = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiked == null) {
        break missingId;
      }

      id = R.id.content_fail;
      RegularTextView contentFail = ViewBindings.findChildViewById(rootView, id);
      if (contentFail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Optional: there is no null check and id is not reassigned. A missing layout2 neither
      // aborts binding nor changes which id a later failure reports.
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, R.id.layout2);

      LinearLayout layoutID = ViewBindings.findChildViewById(rootView, R.id.layoutID);

      id = R.id.like_buttons_layout;
      FrameLayout likeButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonsLayout == null) {
        break missingId;
      }

      id = R.id.like_view;
      LinearLayout likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);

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

      id = R.id.ltLikeDislike;
      LinearLayout ltLikeDislike = ViewBindings.findChildViewById(rootView, id);
      if (ltLikeDislike == null) {
        break missingId;
      }

      id = R.id.ltLikeDislikeClick;
      LinearLayout ltLikeDislikeClick = ViewBindings.findChildViewById(rootView, id);
      if (ltLikeDislikeClick == null) {
        break missingId;
      }

      id = R.id.ltLoader;
      CustomSwipeRefreshLayout ltLoader = ViewBindings.findChildViewById(rootView, id);
      if (ltLoader == null) {
        break missingId;
      }

      id = R.id.play_button;
      ToggleButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_cookies_not_accepted;
      // Found as a plain View first, so its own absence is reported with this id through the
      // block's error path.
      View playerCookiesNotAccepted = ViewBindings.findChildViewById(rootView, id);
      if (playerCookiesNotAccepted == null) {
        break missingId;
      }
      // The nested bind checks that layout's image, title and divider itself. A missing inner view
      // makes it throw its own NullPointerException naming the inner id, which propagates out of
      // this method.
      LayoutCookiesNotAcceptedBinding binding_playerCookiesNotAccepted = LayoutCookiesNotAcceptedBinding.bind(playerCookiesNotAccepted);

      id = R.id.player_favourites_added;
      RegularButton playerFavouritesAdded = ViewBindings.findChildViewById(rootView, id);
      if (playerFavouritesAdded == null) {
        break missingId;
      }

      id = R.id.player_favourites_button;
      RegularButton playerFavouritesButton = ViewBindings.findChildViewById(rootView, id);
      if (playerFavouritesButton == null) {
        break missingId;
      }

      id = R.id.player_play_yt;
      RegularButton playerPlayYt = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayYt == null) {
        break missingId;
      }

      id = R.id.player_song_artist;
      RegularTextView playerSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (playerSongArtist == null) {
        break missingId;
      }

      id = R.id.player_song_image;
      SimpleDraweeView playerSongImage = ViewBindings.findChildViewById(rootView, id);
      if (playerSongImage == null) {
        break missingId;
      }

      id = R.id.player_song_image_frame;
      FrameLayout playerSongImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerSongImageFrame == null) {
        break missingId;
      }

      id = R.id.player_song_image_overlay;
      ImageView playerSongImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerSongImageOverlay == null) {
        break missingId;
      }

      id = R.id.player_song_title;
      BoldTextView playerSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerSongTitle == null) {
        break missingId;
      }

      id = R.id.playlist_recycler;
      RecyclerView playlistRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecycler == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.publisherAdViewHolder;
      // The holder's absence is reported here. Whatever BannerHolderBinding.bind does with the
      // view it receives happens inside that call, and any exception it throws propagates out
      // unchanged.
      View publisherAdViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdViewHolder == null) {
        break missingId;
      }
      BannerHolderBinding binding_publisherAdViewHolder = BannerHolderBinding.bind(publisherAdViewHolder);

      id = R.id.rewind_divider_frame;
      View rewindDividerFrame = ViewBindings.findChildViewById(rootView, id);
      if (rewindDividerFrame == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout ends here with ClassCastException, before the optional
      // test views are looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // These three lookups run only after every required check has passed, just before the
      // binding is built.
      LinearLayout test1 = ViewBindings.findChildViewById(rootView, R.id.test1);

      LinearLayout test2 = ViewBindings.findChildViewById(rootView, R.id.test2);

      RelativeLayout test3 = ViewBindings.findChildViewById(rootView, R.id.test3);

      return new PlayerBinding((RelativeLayout) rootView, buttonDislike, buttonDisliked, buttonLike,
          buttonLiked, contentFail, divider, layout2, layoutID, likeButtonsLayout, likeView,
          linearLayout, ltDislike, ltLike, ltLikeDislike, ltLikeDislikeClick, ltLoader, playButton,
          binding_playerCookiesNotAccepted, playerFavouritesAdded, playerFavouritesButton,
          playerPlayYt, playerSongArtist, playerSongImage, playerSongImageFrame,
          playerSongImageOverlay, playerSongTitle, playlistRecycler, progress,
          binding_publisherAdViewHolder, rewindDividerFrame, rootLayout, test1, test2, test3);
    }
    // The id left by the last assignment before the break is turned into its resource name, so the
    // message names the first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
