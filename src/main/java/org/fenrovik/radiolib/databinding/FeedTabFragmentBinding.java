/*
 * Binds the feed_tab_fragment layout: a feed RecyclerView, a failure text, a swipe-refresh
 * wrapper, a progress bar, and two detail containers that exist only in some variants. bind
 * resolves everything against the root. The detail views are left null when absent, while the
 * other four are checked in order and the first missing one throws. Unlike the row bindings, the
 * root is kept as a plain View, so any root type is accepted.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.CustomProgressBar;
import org.fenrovik.radiolib.views.CustomSwipeRefreshLayout;
import org.fenrovik.radiolib.views.RegularTextView;

public final class FeedTabFragmentBinding implements ViewBinding {
  /**
   * Declared as View and never cast, so bind cannot throw ClassCastException for this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated variant has no detail_frame, so callers must check it before use.
   */
  @Nullable
  public final FrameLayout detailFrame;

  /**
   * Null when the variant lacks detail_layout; it is looked up independently of detailFrame, so
   * either can be present without the other.
   */
  @Nullable
  public final LinearLayout detailLayout;

  @NonNull
  public final RegularTextView feedFail;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final CustomSwipeRefreshLayout ltLoader;

  @NonNull
  public final CustomProgressBar progress;

  private FeedTabFragmentBinding(@NonNull View rootView, @Nullable FrameLayout detailFrame,
      @Nullable LinearLayout detailLayout, @NonNull RegularTextView feedFail,
      @NonNull RecyclerView feedList, @NonNull CustomSwipeRefreshLayout ltLoader,
      @NonNull CustomProgressBar progress) {
    this.rootView = rootView;
    this.detailFrame = detailFrame;
    this.detailLayout = detailLayout;
    this.feedFail = feedFail;
    this.feedList = feedList;
    this.ltLoader = ltLoader;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional views, present only in some layout variants
      FrameLayout detailFrame = ViewBindings.findChildViewById(rootView, R.id.detail_frame);

      // Like detailFrame, this is looked up without assigning id, so its absence never appears in
      // the exception message.
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, R.id.detail_layout);

      // First required lookup; if it fails, the message names feed_fail, since id held no earlier
      // value.
      id = R.id.feed_fail;
      RegularTextView feedFail = ViewBindings.findChildViewById(rootView, id);
      if (feedFail == null) {
        break missingId;
      }

      id = R.id.feed_list;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.ltLoader;
      CustomSwipeRefreshLayout ltLoader = ViewBindings.findChildViewById(rootView, id);
      if (ltLoader == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The nullable detail views are passed through exactly as found, possibly null.
      return new FeedTabFragmentBinding(rootView, detailFrame, detailLayout, feedFail, feedList,
          ltLoader, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
