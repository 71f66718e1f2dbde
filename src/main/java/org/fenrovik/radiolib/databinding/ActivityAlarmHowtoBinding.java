/*
 * Binds the activity_alarm_howto layout: a DrawerLayout root that must contain a FrameLayout with
 * id fragment_layout, both exposed through fields. Either inflate overload inflates the layout and
 * passes the root to bind. bind checks for the frame and throws, naming its id, when it is absent.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

/**
 * drawerLayout and the private rootView refer to the same object, so getRoot and that field can be
 * used interchangeably.
 */
public final class ActivityAlarmHowtoBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivityAlarmHowtoBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmHowtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when requested, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alarm_howto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmHowtoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Reuses rootView itself rather than a lookup. The cast throws ClassCastException before any
      // id check if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      return new ActivityAlarmHowtoBinding((DrawerLayout) rootView, drawerLayout, fragmentLayout);
    }
    // id still holds fragment_layout here, the only id this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
