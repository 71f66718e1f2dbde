/*
 * Binds activity_setting_alarm: a DrawerLayout root with one required include, alarmContent,
 * wrapped in ContentAlarmBinding. bind finds that include, hands it to the child binding, casts
 * the root and builds the result. If the include is absent, it throws, naming alarmContent. This
 * screen binds no app bar or navigation drawer include.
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

public final class ActivitySettingAlarmBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ContentAlarmBinding alarmContent;

  /**
   * Same reference as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivitySettingAlarmBinding(@NonNull DrawerLayout rootView,
      @NonNull ContentAlarmBinding alarmContent, @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.alarmContent = alarmContent;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment, when asked for, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAlarmBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.alarmContent;
      View alarmContent = ViewBindings.findChildViewById(rootView, id);
      if (alarmContent == null) {
        break missingId;
      }
      // Any exception from the child bind passes through unchanged, so a failure inside the alarm
      // content comes from there rather than from here.
      ContentAlarmBinding binding_alarmContent = ContentAlarmBinding.bind(alarmContent);

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivitySettingAlarmBinding((DrawerLayout) rootView, binding_alarmContent,
          drawerLayout);
    }
    // Only a missing alarmContent can reach this point, since it is the only id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
