/*
 * Binds a LinearLayout row from R.layout.item_about_checkbox_view that holds an icon and a title
 * of type RegularTextView. inflate creates the row and passes it to bind. bind uses the root
 * itself as itemAboutCheckboxView, finds the two children by id, and throws naming the first one
 * missing.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTextView;

public final class ItemAboutCheckboxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same LinearLayout as rootView, since both are filled from the one root
   * object.
   */
  @NonNull
  public final LinearLayout itemAboutCheckboxView;

  @NonNull
  public final ImageView itemAboutCheckboxViewIcon;

  @NonNull
  public final RegularTextView itemAboutCheckboxViewTitle;

  private ItemAboutCheckboxViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemAboutCheckboxView, @NonNull ImageView itemAboutCheckboxViewIcon,
      @NonNull RegularTextView itemAboutCheckboxViewTitle) {
    this.rootView = rootView;
    this.itemAboutCheckboxView = itemAboutCheckboxView;
    this.itemAboutCheckboxViewIcon = itemAboutCheckboxViewIcon;
    this.itemAboutCheckboxViewTitle = itemAboutCheckboxViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutCheckboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutCheckboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself; attaching to parent happens
    // only through the explicit addView.
    View root = inflater.inflate(R.layout.item_about_checkbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutCheckboxViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by a cast because findChildViewById looks only below the root. The cast
      // comes before any lookup, so a root of another type fails with a ClassCastException before
      // any id is checked.
      LinearLayout itemAboutCheckboxView = (LinearLayout) rootView;

      id = R.id.itemAboutCheckboxViewIcon;
      ImageView itemAboutCheckboxViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutCheckboxViewIcon == null) {
        break missingId;
      }

      id = R.id.itemAboutCheckboxViewTitle;
      RegularTextView itemAboutCheckboxViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutCheckboxViewTitle == null) {
        break missingId;
      }

      return new ItemAboutCheckboxViewBinding((LinearLayout) rootView, itemAboutCheckboxView,
          itemAboutCheckboxViewIcon, itemAboutCheckboxViewTitle);
    }
    // The first break can only follow the first id assignment, so id is always set here and the
    // message names a real lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
