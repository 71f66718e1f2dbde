/*
 * Binds the views of the feed_list_row layout into final fields so callers avoid repeated lookups;
 * the layout is a LinearLayout row with an image, a time, an auto-linked title, and share and web
 * buttons. Both inflate overloads create the layout and hand its root to bind. bind looks up each
 * child by ID, checks the required ones in a fixed order and then builds the instance through the
 * private constructor. dividerGrey and ltDivider may be null when the layout lacks them, while
 * every other field is non-null once bind returns.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.utils.com.luseen.autolinklibrary.AutoLinkTextView;
import org.fenrovik.radiolib.views.RegularTextView;
import org.fenrovik.radiolib.views.WrapContentDraweeView;

/**
 * Immutable holder: every field is assigned once in the constructor, so a binding stays tied to
 * the single view tree it was built from.
 */
public final class FeedListRowBinding implements ViewBinding {
  /**
   * Same object as ltRoot, returned through the ViewBinding getRoot contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonFeedShare;

  @NonNull
  public final ImageButton buttonFeedShowWeb;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * May be null, so callers must check it before use, unlike the neighbouring non-null fields.
   */
  @Nullable
  public final View dividerGrey;

  @NonNull
  public final WrapContentDraweeView feedImage;

  @NonNull
  public final LinearLayout feedItemButtons;

  @NonNull
  public final RegularTextView feedTime;

  @NonNull
  public final AutoLinkTextView feedTitle;

  @NonNull
  public final LinearLayout layoutFeedShare;

  @NonNull
  public final LinearLayout layoutFeedWeb;

  /**
   * Also nullable; it is filled only when the inflated layout contains this ID.
   */
  @Nullable
  public final LinearLayout ltDivider;

  /**
   * Refers to the root LinearLayout itself, not to a child view.
   */
  @NonNull
  public final LinearLayout ltRoot;

  @NonNull
  public final RegularTextView textFeedShare;

  @NonNull
  public final RegularTextView textFeedShowWeb;

  private FeedListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonFeedShare,
      @NonNull ImageButton buttonFeedShowWeb, @NonNull View divider1, @NonNull View divider2,
      @Nullable View dividerGrey, @NonNull WrapContentDraweeView feedImage,
      @NonNull LinearLayout feedItemButtons, @NonNull RegularTextView feedTime,
      @NonNull AutoLinkTextView feedTitle, @NonNull LinearLayout layoutFeedShare,
      @NonNull LinearLayout layoutFeedWeb, @Nullable LinearLayout ltDivider,
      @NonNull LinearLayout ltRoot, @NonNull RegularTextView textFeedShare,
      @NonNull RegularTextView textFeedShowWeb) {
    this.rootView = rootView;
    this.buttonFeedShare = buttonFeedShare;
    this.buttonFeedShowWeb = buttonFeedShowWeb;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dividerGrey = dividerGrey;
    this.feedImage = feedImage;
    this.feedItemButtons = feedItemButtons;
    this.feedTime = feedTime;
    this.feedTitle = feedTitle;
    this.layoutFeedShare = layoutFeedShare;
    this.layoutFeedWeb = layoutFeedWeb;
    this.ltDivider = ltDivider;
    this.ltRoot = ltRoot;
    this.textFeedShare = textFeedShare;
    this.textFeedShowWeb = textFeedShowWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, and placing
   * the view is left to the caller.
   */
  @NonNull
  public static FeedListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static FeedListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row's own root rather than the parent, while a
    // non-null parent still supplies matching LayoutParams; attaching is done manually below.
    View root = inflater.inflate(R.layout.feed_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent required ID, and ClassCastException if
   * rootView is not a LinearLayout.
   */
  @NonNull
  public static FeedListRowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can report which
    // one failed.
    int id;
    // Any break leaves this block and falls through to the throw below; the only normal exit is
    // the return at its end.
    missingId: {
      id = R.id.button_feed_share;
      ImageButton buttonFeedShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedShare == null) {
        break missingId;
      }

      id = R.id.button_feed_show_web;
      ImageButton buttonFeedShowWeb = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedShowWeb == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      View dividerGrey = ViewBindings.findChildViewById(rootView, R.id.dividerGrey);

      id = R.id.feed_image;
      WrapContentDraweeView feedImage = ViewBindings.findChildViewById(rootView, id);
      if (feedImage == null) {
        break missingId;
      }

      id = R.id.feed_item_buttons;
      LinearLayout feedItemButtons = ViewBindings.findChildViewById(rootView, id);
      if (feedItemButtons == null) {
        break missingId;
      }

      id = R.id.feed_time;
      RegularTextView feedTime = ViewBindings.findChildViewById(rootView, id);
      if (feedTime == null) {
        break missingId;
      }

      id = R.id.feed_title;
      AutoLinkTextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      id = R.id.layout_feed_share;
      LinearLayout layoutFeedShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedShare == null) {
        break missingId;
      }

      id = R.id.layout_feed_web;
      LinearLayout layoutFeedWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedWeb == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      LinearLayout ltDivider = ViewBindings.findChildViewById(rootView, R.id.ltDivider);

      // Cast rather than looked up, since this view is the root itself.
      LinearLayout ltRoot = (LinearLayout) rootView;

      id = R.id.text_feed_share;
      RegularTextView textFeedShare = ViewBindings.findChildViewById(rootView, id);
      if (textFeedShare == null) {
        break missingId;
      }

      id = R.id.text_feed_show_web;
      RegularTextView textFeedShowWeb = ViewBindings.findChildViewById(rootView, id);
      if (textFeedShowWeb == null) {
        break missingId;
      }

      // Reached only when all twelve required lookups succeeded. For example, if feed_time were
      // absent, the block would have broken with id equal to R.id.feed_time and no instance would
      // be built.
      return new FeedListRowBinding((LinearLayout) rootView, buttonFeedShare, buttonFeedShowWeb,
          divider1, divider2, dividerGrey, feedImage, feedItemButtons, feedTime, feedTitle,
          layoutFeedShare, layoutFeedWeb, ltDivider, ltRoot, textFeedShare, textFeedShowWeb);
    }
    // getResourceName yields the package:type/entry form, such as "<package>:id/feed_time", which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
