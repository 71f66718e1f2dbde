/*
 * Binds the feed_detail_fragment layout, whose root is a ScrollView, to eighteen public view
 * fields. inflate builds the tree and passes the root to bind, which looks up seventeen of them by
 * id in declaration order and takes the eighteenth, feedDetailScrollView, from the root itself.
 * Any missing id stops bind with a NullPointerException naming that id, so a returned binding has
 * every field set. Fields are final and the constructor private, so bind is the only source of
 * instances.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTextView;

public final class FeedDetailFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; feedDetailScrollView holds this same ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout buttonDetailWeb;

  @NonNull
  public final ImageButton buttonFeedDetailShare;

  @NonNull
  public final ImageButton buttonFeedDetailWeb;

  @NonNull
  public final RegularTextView feedContent;

  /**
   * Not a separate view: bind assigns the root here, so this field and getRoot() give the same
   * object.
   */
  @NonNull
  public final ScrollView feedDetailScrollView;

  /**
   * SimpleDraweeView belongs to the Fresco library, which must be initialized before this layout
   * is inflated.
   */
  @NonNull
  public final SimpleDraweeView feedImage;

  @NonNull
  public final RegularTextView feedTime;

  @NonNull
  public final RegularTextView feedTitle;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ImageView imgPlayButton;

  @NonNull
  public final LinearLayout layoutFeedDetailShare;

  @NonNull
  public final LinearLayout layoutFeedDetailWeb;

  @NonNull
  public final LinearLayout ltLike;

  @NonNull
  public final RegularTextView textFeedDetailShare;

  @NonNull
  public final RegularTextView textFeedDetailWeb;

  @NonNull
  public final RegularTextView txtOpen;

  /**
   * Typed as plain View, so any element carrying this id satisfies the lookup, and callers need a
   * cast to use subclass methods.
   */
  @NonNull
  public final View videoWebViewOverlay;

  @NonNull
  public final FrameLayout webViewFrame;

  private FeedDetailFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout buttonDetailWeb, @NonNull ImageButton buttonFeedDetailShare,
      @NonNull ImageButton buttonFeedDetailWeb, @NonNull RegularTextView feedContent,
      @NonNull ScrollView feedDetailScrollView, @NonNull SimpleDraweeView feedImage,
      @NonNull RegularTextView feedTime, @NonNull RegularTextView feedTitle,
      @NonNull ImageView imgOpen, @NonNull ImageView imgPlayButton,
      @NonNull LinearLayout layoutFeedDetailShare, @NonNull LinearLayout layoutFeedDetailWeb,
      @NonNull LinearLayout ltLike, @NonNull RegularTextView textFeedDetailShare,
      @NonNull RegularTextView textFeedDetailWeb, @NonNull RegularTextView txtOpen,
      @NonNull View videoWebViewOverlay, @NonNull FrameLayout webViewFrame) {
    this.rootView = rootView;
    this.buttonDetailWeb = buttonDetailWeb;
    this.buttonFeedDetailShare = buttonFeedDetailShare;
    this.buttonFeedDetailWeb = buttonFeedDetailWeb;
    this.feedContent = feedContent;
    this.feedDetailScrollView = feedDetailScrollView;
    this.feedImage = feedImage;
    this.feedTime = feedTime;
    this.feedTitle = feedTitle;
    this.imgOpen = imgOpen;
    this.imgPlayButton = imgPlayButton;
    this.layoutFeedDetailShare = layoutFeedDetailShare;
    this.layoutFeedDetailWeb = layoutFeedDetailWeb;
    this.ltLike = ltLike;
    this.textFeedDetailShare = textFeedDetailShare;
    this.textFeedDetailWeb = textFeedDetailWeb;
    this.txtOpen = txtOpen;
    this.videoWebViewOverlay = videoWebViewOverlay;
    this.webViewFrame = webViewFrame;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have no container to resolve
    // against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_detail_web;
      // findChildViewById returns its result unchecked. A view with this id but a different class
      // passes the null test and fails with ClassCastException at this assignment, rather than
      // being reported as missing.
      RelativeLayout buttonDetailWeb = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetailWeb == null) {
        break missingId;
      }

      id = R.id.button_feed_detail_share;
      ImageButton buttonFeedDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedDetailShare == null) {
        break missingId;
      }

      id = R.id.button_feed_detail_web;
      ImageButton buttonFeedDetailWeb = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedDetailWeb == null) {
        break missingId;
      }

      id = R.id.feed_content;
      RegularTextView feedContent = ViewBindings.findChildViewById(rootView, id);
      if (feedContent == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is not changed, so a later failure still
      // reports its own id; a root that is not a ScrollView throws ClassCastException here.
      ScrollView feedDetailScrollView = (ScrollView) rootView;

      id = R.id.feed_image;
      SimpleDraweeView feedImage = ViewBindings.findChildViewById(rootView, id);
      if (feedImage == null) {
        break missingId;
      }

      id = R.id.feed_time;
      RegularTextView feedTime = ViewBindings.findChildViewById(rootView, id);
      if (feedTime == null) {
        break missingId;
      }

      id = R.id.feed_title;
      RegularTextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      id = R.id.imgOpen;
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.imgPlayButton;
      ImageView imgPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayButton == null) {
        break missingId;
      }

      id = R.id.layout_feed_detail_share;
      LinearLayout layoutFeedDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedDetailShare == null) {
        break missingId;
      }

      id = R.id.layout_feed_detail_web;
      LinearLayout layoutFeedDetailWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedDetailWeb == null) {
        break missingId;
      }

      id = R.id.ltLike;
      LinearLayout ltLike = ViewBindings.findChildViewById(rootView, id);
      if (ltLike == null) {
        break missingId;
      }

      id = R.id.text_feed_detail_share;
      RegularTextView textFeedDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (textFeedDetailShare == null) {
        break missingId;
      }

      id = R.id.text_feed_detail_web;
      RegularTextView textFeedDetailWeb = ViewBindings.findChildViewById(rootView, id);
      if (textFeedDetailWeb == null) {
        break missingId;
      }

      id = R.id.txtOpen;
      RegularTextView txtOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtOpen == null) {
        break missingId;
      }

      id = R.id.video_web_view_overlay;
      View videoWebViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoWebViewOverlay == null) {
        break missingId;
      }

      id = R.id.web_view_frame;
      FrameLayout webViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webViewFrame == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order;
      // swapping two of the same type, such as the ImageButtons or RegularTextViews, would compile
      // yet bind the wrong views.
      return new FeedDetailFragmentBinding((ScrollView) rootView, buttonDetailWeb,
          buttonFeedDetailShare, buttonFeedDetailWeb, feedContent, feedDetailScrollView, feedImage,
          feedTime, feedTitle, imgOpen, imgPlayButton, layoutFeedDetailShare, layoutFeedDetailWeb,
          ltLike, textFeedDetailShare, textFeedDetailWeb, txtOpen, videoWebViewOverlay, webViewFrame);
    }
    // Example: if layout_feed_detail_web is absent, the ten lookups before it succeed and id holds
    // that id when the break runs. The message names it even if later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
