/*
 * Binds the feed_list_row_detail layout: a LinearLayout holding a divider, a Fresco
 * SimpleDraweeView image, a time and an auto-linked title. inflate builds the view tree and bind
 * resolves the four children by ID. If any is missing, bind fails on the first one before the
 * private constructor runs, so all fields are non-null after it returns.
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

import com.facebook.drawee.view.SimpleDraweeView;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.utils.com.luseen.autolinklibrary.AutoLinkTextView;
import org.fenrovik.radiolib.views.RegularTextView;

public final class FeedListRowDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final SimpleDraweeView feedImage;

  @NonNull
  public final RegularTextView feedTime;

  @NonNull
  public final AutoLinkTextView feedTitle;

  /**
   * The same instance that getRoot returns, exposed under the layout's own ID name.
   */
  @NonNull
  public final LinearLayout ltRoot;

  private FeedListRowDetailBinding(@NonNull LinearLayout rootView, @NonNull View divider2,
      @NonNull SimpleDraweeView feedImage, @NonNull RegularTextView feedTime,
      @NonNull AutoLinkTextView feedTitle, @NonNull LinearLayout ltRoot) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.feedImage = feedImage;
    this.feedTime = feedTime;
    this.feedTitle = feedTitle;
    this.ltRoot = ltRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListRowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListRowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; the parent, if any, only
    // supplies LayoutParams before addView.
    View root = inflater.inflate(R.layout.feed_list_row_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks divider2, feed_image, feed_time and feed_title in that order, and the first null lookup
   * stops the rest.
   */
  @NonNull
  public static FeedListRowDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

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
      AutoLinkTextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-ID exception.
      LinearLayout ltRoot = (LinearLayout) rootView;

      return new FeedListRowDetailBinding((LinearLayout) rootView, divider2, feedImage, feedTime,
          feedTitle, ltRoot);
    }
    // id still holds the failed lookup's ID, because every required lookup assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
