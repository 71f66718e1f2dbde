/*
 * Binds a LinearLayout from R.layout.item_about_general_view that shows a BoldTextView title over
 * a RegularTextView description. inflate creates the tree and passes it to bind. bind finds the
 * two children by id, takes the root itself as itemAboutGeneralView, and throws naming the first
 * missing id.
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
import org.fenrovik.radiolib.views.BoldTextView;
import org.fenrovik.radiolib.views.RegularTextView;

public final class ItemAboutGeneralViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView itemAboutGeneralDesc;

  @NonNull
  public final BoldTextView itemAboutGeneralTitle;

  /**
   * The same object as rootView; both fields are filled from the one root passed to bind.
   */
  @NonNull
  public final LinearLayout itemAboutGeneralView;

  private ItemAboutGeneralViewBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView itemAboutGeneralDesc, @NonNull BoldTextView itemAboutGeneralTitle,
      @NonNull LinearLayout itemAboutGeneralView) {
    this.rootView = rootView;
    this.itemAboutGeneralDesc = itemAboutGeneralDesc;
    this.itemAboutGeneralTitle = itemAboutGeneralTitle;
    this.itemAboutGeneralView = itemAboutGeneralView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutGeneralViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutGeneralViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, and a
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_about_general_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutGeneralViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is looked up before the title. With both missing, only the description's
      // id appears in the error.
      id = R.id.itemAboutGeneralDesc;
      RegularTextView itemAboutGeneralDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutGeneralDesc == null) {
        break missingId;
      }

      id = R.id.itemAboutGeneralTitle;
      BoldTextView itemAboutGeneralTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutGeneralTitle == null) {
        break missingId;
      }

      // Unlike ItemAboutCheckboxViewBinding.bind, this cast comes after both lookups. A missing
      // child is therefore reported before a root of the wrong type would cause a
      // ClassCastException.
      LinearLayout itemAboutGeneralView = (LinearLayout) rootView;

      return new ItemAboutGeneralViewBinding((LinearLayout) rootView, itemAboutGeneralDesc,
          itemAboutGeneralTitle, itemAboutGeneralView);
    }
    // Reached only through a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
