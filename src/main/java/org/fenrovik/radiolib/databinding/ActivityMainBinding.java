/*
 * Binds activity_main: a DrawerLayout root with a required app bar include, a required player
 * include, and a navigation drawer include that the layout may leave out. bind finds each by id
 * and wraps each found view in its child binding. A missing required include throws, naming its
 * id; a missing drawerNav just leaves that field null. Callers must therefore check drawerNav for
 * null before using it.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarPlayerLayoutBinding appBarPlayerLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Null whenever bind found no view with id drawerNav; every other field is non-null.
   */
  @Nullable
  public final DrawerNavigationBinding drawerNav;

  @NonNull
  public final PlayerBinding playerContent;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarPlayerLayoutBinding appBarPlayerLayout, @NonNull DrawerLayout drawerLayout,
      @Nullable DrawerNavigationBinding drawerNav, @NonNull PlayerBinding playerContent) {
    this.rootView = rootView;
    this.appBarPlayerLayout = appBarPlayerLayout;
    this.drawerLayout = drawerLayout;
    this.drawerNav = drawerNav;
    this.playerContent = playerContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.appBarPlayerLayout;
      View appBarPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarPlayerLayout == null) {
        break missingId;
      }
      AppBarPlayerLayoutBinding binding_appBarPlayerLayout = AppBarPlayerLayoutBinding.bind(appBarPlayerLayout);

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Optional lookup: a null result is stored instead of breaking out, so no exception ever
      // names drawerNav.
      DrawerNavigationBinding drawerNav;
      // Reassigning id here does not affect error messages, because id is set to playerContent
      // before the next break can happen.
      id = R.id.drawerNav;
      View drawerNav_ = ViewBindings.findChildViewById(rootView, id);
      if (drawerNav_ == null) {
        drawerNav = null;
      } else {
        drawerNav = DrawerNavigationBinding.bind(drawerNav_);
      }

      // Example: if playerContent is missing, id equals playerContent at the break, so the message
      // names it even though drawerNav was tried just before.
      id = R.id.playerContent;
      View playerContent = ViewBindings.findChildViewById(rootView, id);
      if (playerContent == null) {
        break missingId;
      }
      // The player binding is built last, after the optional drawer, so its own failures come up
      // only once the app bar has bound.
      PlayerBinding binding_playerContent = PlayerBinding.bind(playerContent);

      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarPlayerLayout,
          drawerLayout, drawerNav, binding_playerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
