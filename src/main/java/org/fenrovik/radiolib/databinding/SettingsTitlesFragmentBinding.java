/*
 * Binds the settings title screen, a LinearLayout root with three LinearLayout rows and one
 * RegularTextView, to typed final fields. The inflate overloads inflate
 * R.layout.settings_titles_fragment and hand the root to bind. bind finds the four children by ID
 * in a fixed order and only then calls the private constructor. All four views are required, and
 * the first one missing aborts binding with a NullPointerException that names its resource ID.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTextView;

public final class SettingsTitlesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingsAlarm;

  @NonNull
  public final RegularTextView settingsAlarmDesc;

  @NonNull
  public final LinearLayout settingsCookies;

  @NonNull
  public final LinearLayout settingsStreaming;

  private SettingsTitlesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsAlarm, @NonNull RegularTextView settingsAlarmDesc,
      @NonNull LinearLayout settingsCookies, @NonNull LinearLayout settingsStreaming) {
    this.rootView = rootView;
    this.settingsAlarm = settingsAlarm;
    this.settingsAlarmDesc = settingsAlarmDesc;
    this.settingsCookies = settingsCookies;
    this.settingsStreaming = settingsStreaming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTitlesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTitlesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only provides layout params. When attachToParent is
    // true the view is added below, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.settings_titles_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTitlesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump past the return to the shared throw. id is assigned
    // before each lookup, so it names the view that was missing; for example, if settings_alarm
    // and settings_alarm_desc are found but settings_cookies is not, the message names
    // settings_cookies.
    missingId: {
      id = R.id.settings_alarm;
      LinearLayout settingsAlarm = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlarm == null) {
        break missingId;
      }

      id = R.id.settings_alarm_desc;
      RegularTextView settingsAlarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlarmDesc == null) {
        break missingId;
      }

      id = R.id.settings_cookies;
      LinearLayout settingsCookies = ViewBindings.findChildViewById(rootView, id);
      if (settingsCookies == null) {
        break missingId;
      }

      id = R.id.settings_streaming;
      LinearLayout settingsStreaming = ViewBindings.findChildViewById(rootView, id);
      if (settingsStreaming == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new SettingsTitlesFragmentBinding((LinearLayout) rootView, settingsAlarm,
          settingsAlarmDesc, settingsCookies, settingsStreaming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
