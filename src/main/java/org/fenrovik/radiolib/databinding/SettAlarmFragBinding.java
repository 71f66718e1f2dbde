/*
 * Binds the alarm settings screen, a FrameLayout root holding a how-to text, an alarm
 * RecyclerView, a title, a failure text and a progress view. inflate inflates
 * R.layout.sett_alarm_frag and hands the root to bind. bind requires all five children, finds them
 * in order and reports the first one missing.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.CustomProgressBar;
import org.fenrovik.radiolib.views.RegularTextView;

public final class SettAlarmFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularTextView alarmHowTo;

  @NonNull
  public final RecyclerView alarmList;

  @NonNull
  public final RegularTextView alarmTitle;

  @NonNull
  public final RegularTextView contentFail;

  @NonNull
  public final CustomProgressBar progress;

  private SettAlarmFragBinding(@NonNull FrameLayout rootView, @NonNull RegularTextView alarmHowTo,
      @NonNull RecyclerView alarmList, @NonNull RegularTextView alarmTitle,
      @NonNull RegularTextView contentFail, @NonNull CustomProgressBar progress) {
    this.rootView = rootView;
    this.alarmHowTo = alarmHowTo;
    this.alarmList = alarmList;
    this.alarmTitle = alarmTitle;
    this.contentFail = contentFail;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettAlarmFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettAlarmFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than the parent. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sett_alarm_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettAlarmFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Every child here is required. A failed lookup breaks out with id still naming it: if
    // alarm_list is missing, alarm_how_to was found, id holds R.id.alarm_list, and the three later
    // lookups are skipped.
    missingId: {
      id = R.id.alarm_how_to;
      RegularTextView alarmHowTo = ViewBindings.findChildViewById(rootView, id);
      if (alarmHowTo == null) {
        break missingId;
      }

      id = R.id.alarm_list;
      RecyclerView alarmList = ViewBindings.findChildViewById(rootView, id);
      if (alarmList == null) {
        break missingId;
      }

      id = R.id.alarm_title;
      RegularTextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.content_fail;
      RegularTextView contentFail = ViewBindings.findChildViewById(rootView, id);
      if (contentFail == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast only after all lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view message.
      return new SettAlarmFragBinding((FrameLayout) rootView, alarmHowTo, alarmList, alarmTitle,
          contentFail, progress);
    }
    // getResourceName converts the id to its package:type/entry name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
