/*
 * Wraps the content_settings layout, a LinearLayout root that may contain a settings frame and a
 * settings titles frame. bind never throws for a missing child: each frame is looked up once and
 * stored as found, possibly null. Callers must therefore check both fields before use.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class ContentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no settings_frame view.
   */
  @Nullable
  public final FrameLayout settingsFrame;

  @Nullable
  public final FrameLayout settingsTitlesFrag;

  private ContentSettingsBinding(@NonNull LinearLayout rootView,
      @Nullable FrameLayout settingsFrame, @Nullable FrameLayout settingsTitlesFrag) {
    this.rootView = rootView;
    this.settingsFrame = settingsFrame;
    this.settingsTitlesFrag = settingsTitlesFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // Both frames are optional, so missing ones stay null.
    FrameLayout settingsFrame = ViewBindings.findChildViewById(rootView, R.id.settings_frame);

    FrameLayout settingsTitlesFrag = ViewBindings.findChildViewById(rootView,
        R.id.settings_titles_frag);

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ContentSettingsBinding((LinearLayout) rootView, settingsFrame,
        settingsTitlesFrag);
  }
}
