/*
 * Binds activity_feed: a DrawerLayout root with three included sub-layouts, the app bar, the
 * navigation drawer and the feed content, each wrapped in its own binding type. bind finds them by
 * id in that order, hands each found view to the matching child bind and builds the binding from
 * the four results. The first missing id stops the process with an exception naming it. Both
 * inflate overloads end in bind.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class ActivityFeedBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayoutBinding appBarLayout;

  /**
   * Same object as rootView, kept as a field so callers can drive the drawer directly.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Binding for the included navigation drawer. It is required here, unlike in
   * ActivityMainBinding, where drawerNav may be null.
   */
  @NonNull
  public final DrawerNavigationBinding drawerNav;

  @NonNull
  public final ContentFeedBinding feedContent;

  private ActivityFeedBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayoutBinding appBarLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull DrawerNavigationBinding drawerNav, @NonNull ContentFeedBinding feedContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.drawerNav = drawerNav;
    this.feedContent = feedContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A manual addView follows when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarLayoutBinding binding_appBarLayout = AppBarLayoutBinding.bind(appBarLayout);

      // The cast comes only after the app bar is bound. So if the root is not a DrawerLayout and
      // appBarLayout is missing, the error reports the missing id rather than a
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerNav;
      View drawerNav = ViewBindings.findChildViewById(rootView, id);
      if (drawerNav == null) {
        break missingId;
      }
      DrawerNavigationBinding binding_drawerNav = DrawerNavigationBinding.bind(drawerNav);

      // Example: if drawerNav exists but feedContent does not, id is feedContent when the break
      // fires, so the message names feedContent.
      id = R.id.feedContent;
      View feedContent = ViewBindings.findChildViewById(rootView, id);
      if (feedContent == null) {
        break missingId;
      }
      ContentFeedBinding binding_feedContent = ContentFeedBinding.bind(feedContent);

      return new ActivityFeedBinding((DrawerLayout) rootView, binding_appBarLayout, drawerLayout,
          binding_drawerNav, binding_feedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
