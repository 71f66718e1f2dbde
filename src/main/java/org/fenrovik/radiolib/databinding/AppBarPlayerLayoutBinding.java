/*
 * Wraps the app_bar_player_layout view tree, whose root is an AppBarLayout, and holds typed
 * references to its help button, logo, media route button, right toggle and toolbar. Both inflate
 * overloads create the tree and end in bind, and bind can also be called on a tree the caller
 * already has. bind resolves each child by id once, so the fields never change and no later
 * lookups happen.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.fenrovik.radiolib.R;

public final class AppBarPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton actionHelp;

  @NonNull
  public final ImageView appBarAppLogo;

  @NonNull
  public final MediaRouteButton mediaRoute;

  @NonNull
  public final ImageButton rightToggle;

  @NonNull
  public final Toolbar toolbar;

  private AppBarPlayerLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageButton actionHelp, @NonNull ImageView appBarAppLogo,
      @NonNull MediaRouteButton mediaRoute, @NonNull ImageButton rightToggle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionHelp = actionHelp;
    this.appBarAppLogo = appBarAppLogo;
    this.mediaRoute = mediaRoute;
    this.rightToggle = rightToggle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters without attaching the root. The addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarPlayerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming the first absent view.
    // For example, if action_help is found but app_bar_app_logo is not, the checks stop there and
    // the exception names app_bar_app_logo.
    missingId: {
      id = R.id.action_help;
      ImageButton actionHelp = ViewBindings.findChildViewById(rootView, id);
      if (actionHelp == null) {
        break missingId;
      }

      id = R.id.app_bar_app_logo;
      ImageView appBarAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (appBarAppLogo == null) {
        break missingId;
      }

      id = R.id.media_route;
      MediaRouteButton mediaRoute = ViewBindings.findChildViewById(rootView, id);
      if (mediaRoute == null) {
        break missingId;
      }

      id = R.id.rightToggle;
      ImageButton rightToggle = ViewBindings.findChildViewById(rootView, id);
      if (rightToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not an AppBarLayout.
      return new AppBarPlayerLayoutBinding((AppBarLayout) rootView, actionHelp, appBarAppLogo,
          mediaRoute, rightToggle, toolbar);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
