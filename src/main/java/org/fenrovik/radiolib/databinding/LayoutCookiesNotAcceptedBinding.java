/*
 * Wraps the cookies-not-accepted layout so callers reach its image, title and divider through
 * typed fields instead of repeated id lookups. Either inflate overload inflates
 * R.layout.layout_cookies_not_accepted and hands the root to bind, which finds each required child
 * and builds the binding. bind can also be called on a view that is already in a hierarchy, as
 * PlayerBinding does with the child it finds by id.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class LayoutCookiesNotAcceptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cookiesAlertLayoutImage;

  @NonNull
  public final TextView cookiesAlertLayoutTitle;

  @NonNull
  public final View cookiesDivider;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field and
   * getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout cookiesNotAcceptedLayout;

  private LayoutCookiesNotAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cookiesAlertLayoutImage, @NonNull TextView cookiesAlertLayoutTitle,
      @NonNull View cookiesDivider, @NonNull ConstraintLayout cookiesNotAcceptedLayout) {
    this.rootView = rootView;
    this.cookiesAlertLayoutImage = cookiesAlertLayoutImage;
    this.cookiesAlertLayoutTitle = cookiesAlertLayoutTitle;
    this.cookiesDivider = cookiesDivider;
    this.cookiesNotAcceptedLayout = cookiesNotAcceptedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCookiesNotAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCookiesNotAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because a true flag would make inflate
    // return the parent instead of this layout's root. The parent is still passed so the root gets
    // layout params from it. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_cookies_not_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCookiesNotAcceptedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each required lookup sets id before searching, and break jumps past the return with that id
    // still set. For example, if the image is found but the title is not, id is left at
    // R.id.cookies_alert_layout_title and the message names the title.
    missingId: {
      id = R.id.cookies_alert_layout_image;
      ImageView cookiesAlertLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (cookiesAlertLayoutImage == null) {
        break missingId;
      }

      id = R.id.cookies_alert_layout_title;
      TextView cookiesAlertLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookiesAlertLayoutTitle == null) {
        break missingId;
      }

      id = R.id.cookies_divider;
      View cookiesDivider = ViewBindings.findChildViewById(rootView, id);
      if (cookiesDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the missing-view message.
      ConstraintLayout cookiesNotAcceptedLayout = (ConstraintLayout) rootView;

      return new LayoutCookiesNotAcceptedBinding((ConstraintLayout) rootView,
          cookiesAlertLayoutImage, cookiesAlertLayoutTitle, cookiesDivider,
          cookiesNotAcceptedLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
