/*
 * Holds typed references to the wifi_alert_dialog layout: two buttons and a checkbox under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind finds the three
 * views by id in a fixed order (cancel, checkbox, settings) and stops at the first one absent,
 * reporting its resource name in a NullPointerException. Only a fully resolved set reaches the
 * private constructor, so the public fields are never null.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class WifiAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelAlertDialog;

  @NonNull
  public final CheckBox checkboxAlertDialog;

  @NonNull
  public final Button settingsAlertDialog;

  /**
   * Reached only from bind, with all three views already found.
   */
  private WifiAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelAlertDialog, @NonNull CheckBox checkboxAlertDialog,
      @NonNull Button settingsAlertDialog) {
    this.rootView = rootView;
    this.cancelAlertDialog = cancelAlertDialog;
    this.checkboxAlertDialog = checkboxAlertDialog;
    this.settingsAlertDialog = settingsAlertDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller decides where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens below, so the returned view is
    // the layout root.
    View root = inflater.inflate(R.layout.wifi_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If only settings_alert_dialog is missing, the first two lookups succeed and id holds that id
    // when the break happens, so the message names it.
    missingId: {
      id = R.id.cancel_alert_dialog;
      Button cancelAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelAlertDialog == null) {
        break missingId;
      }

      id = R.id.checkbox_alert_dialog;
      CheckBox checkboxAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAlertDialog == null) {
        break missingId;
      }

      id = R.id.settings_alert_dialog;
      Button settingsAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlertDialog == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WifiAlertDialogBinding((LinearLayout) rootView, cancelAlertDialog,
          checkboxAlertDialog, settingsAlertDialog);
    }
    // Reached only through a break, so id is the first id that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
