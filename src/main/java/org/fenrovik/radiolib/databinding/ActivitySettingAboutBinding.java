/*
 * Binds activity_setting_about: a DrawerLayout root with three required includes, the about
 * content, an about-specific app bar and the navigation drawer, each wrapped in its own binding
 * type. bind finds them in that order and hands each found view to that child binding's bind. It
 * assembles the result only if all three are found; otherwise the thrown exception names the first
 * missing id. Both inflate overloads end in bind.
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

public final class ActivitySettingAboutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ContentAboutBinding aboutContent;

  /**
   * The view with id appBarLayout is handed to AppBarAboutLayoutBinding.bind here, not to
   * AppBarLayoutBinding as on the feed and favourites screens.
   */
  @NonNull
  public final AppBarAboutLayoutBinding appBarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Required here; a layout without drawerNav makes bind throw instead of storing null.
   */
  @NonNull
  public final DrawerNavigationBinding drawerNav;

  private ActivitySettingAboutBinding(@NonNull DrawerLayout rootView,
      @NonNull ContentAboutBinding aboutContent, @NonNull AppBarAboutLayoutBinding appBarLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull DrawerNavigationBinding drawerNav) {
    this.rootView = rootView;
    this.aboutContent = aboutContent;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.drawerNav = drawerNav;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. addView below does the attaching when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The content is found first, so when several includes are missing, the message names
      // aboutContent.
      id = R.id.aboutContent;
      View aboutContent = ViewBindings.findChildViewById(rootView, id);
      if (aboutContent == null) {
        break missingId;
      }
      ContentAboutBinding binding_aboutContent = ContentAboutBinding.bind(aboutContent);

      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarAboutLayoutBinding binding_appBarLayout = AppBarAboutLayoutBinding.bind(appBarLayout);

      // The root cast comes after two includes are bound, so a wrong root type shows up only once
      // both were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerNav;
      View drawerNav = ViewBindings.findChildViewById(rootView, id);
      if (drawerNav == null) {
        break missingId;
      }
      DrawerNavigationBinding binding_drawerNav = DrawerNavigationBinding.bind(drawerNav);

      return new ActivitySettingAboutBinding((DrawerLayout) rootView, binding_aboutContent,
          binding_appBarLayout, drawerLayout, binding_drawerNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
