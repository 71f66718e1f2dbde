/*
 * Gives typed references to the views of the drawer_navigation layout. Either inflate overload
 * builds the layout and hands its root to bind, which resolves each required child by id in a
 * fixed order. bind either returns a filled binding or throws, naming the first id it could not
 * find. The constructor is private, so bind is the only way an instance is made.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class DrawerNavigationBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; ltDrawer points at this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonDrawerClose;

  @NonNull
  public final ImageView fbBtn;

  @NonNull
  public final ImageView instBtn;

  @NonNull
  public final RecyclerView listMenu;

  @NonNull
  public final LinearLayout ltDrawer;

  @NonNull
  public final ImageView podmazCloudBtn;

  @NonNull
  public final ImageView ytBtn;

  private DrawerNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonDrawerClose, @NonNull ImageView fbBtn, @NonNull ImageView instBtn,
      @NonNull RecyclerView listMenu, @NonNull LinearLayout ltDrawer,
      @NonNull ImageView podmazCloudBtn, @NonNull ImageView ytBtn) {
    this.rootView = rootView;
    this.buttonDrawerClose = buttonDrawerClose;
    this.fbBtn = fbBtn;
    this.instBtn = instBtn;
    this.listMenu = listMenu;
    this.ltDrawer = ltDrawer;
    this.podmazCloudBtn = podmazCloudBtn;
    this.ytBtn = ytBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout params without adding
    // the root to it; the add happens below. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.drawer_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_drawer_close;
      ImageButton buttonDrawerClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerClose == null) {
        break missingId;
      }

      id = R.id.fbBtn;
      ImageView fbBtn = ViewBindings.findChildViewById(rootView, id);
      if (fbBtn == null) {
        break missingId;
      }

      id = R.id.instBtn;
      ImageView instBtn = ViewBindings.findChildViewById(rootView, id);
      if (instBtn == null) {
        break missingId;
      }

      id = R.id.listMenu;
      RecyclerView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so id is not updated and a later failure
      // still reports its own id; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout ltDrawer = (LinearLayout) rootView;

      id = R.id.podmazCloudBtn;
      ImageView podmazCloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (podmazCloudBtn == null) {
        break missingId;
      }

      id = R.id.ytBtn;
      ImageView ytBtn = ViewBindings.findChildViewById(rootView, id);
      if (ytBtn == null) {
        break missingId;
      }

      return new DrawerNavigationBinding((LinearLayout) rootView, buttonDrawerClose, fbBtn, instBtn,
          listMenu, ltDrawer, podmazCloudBtn, ytBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with fbBtn and ytBtn both absent, the lookups stop at fbBtn and the message names
    // only that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
