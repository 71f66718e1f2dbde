/*
 * Binds the activity_favourite layout: a DrawerLayout root with two included sub-layouts, found by
 * the ids appBarLayout and favContent and wrapped in their own binding classes. inflate produces
 * the root and passes it to bind. bind finds each included view, hands it to that child binding's
 * bind and assembles the result. A missing include throws, naming its id; anything a child bind
 * throws passes straight through.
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

public final class ActivityFavouriteBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Nested binding for the included app bar; its views are reached through this object's fields.
   */
  @NonNull
  public final AppBarLayoutBinding appBarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ContentFavouriteBinding favContent;

  private ActivityFavouriteBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayoutBinding appBarLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ContentFavouriteBinding favContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.favContent = favContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The child binding is built before favContent is looked up, so a failure inside it is
      // raised ahead of any check on favContent.
      AppBarLayoutBinding binding_appBarLayout = AppBarLayoutBinding.bind(appBarLayout);

      // Casts the root itself, so drawerLayout and rootView end up as the same object.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.favContent;
      View favContent = ViewBindings.findChildViewById(rootView, id);
      if (favContent == null) {
        break missingId;
      }
      ContentFavouriteBinding binding_favContent = ContentFavouriteBinding.bind(favContent);

      return new ActivityFavouriteBinding((DrawerLayout) rootView, binding_appBarLayout,
          drawerLayout, binding_favContent);
    }
    // If both includes are missing, the message names appBarLayout, because that lookup runs first
    // and breaks before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
