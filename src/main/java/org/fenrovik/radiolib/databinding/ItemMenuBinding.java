/*
 * Binds a menu row from R.layout.item_menu: an icon, a name text, an inner LinearLayout called
 * ltCnt, and the root LinearLayout exposed again as ltRoot. inflate creates the row and passes it
 * to bind. bind finds each child by id in a fixed order and throws naming the first one missing.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout ltCnt;

  /**
   * The same object as rootView, filled from the root passed to bind rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout ltRoot;

  @NonNull
  public final TextView txtName;

  private ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout ltCnt, @NonNull LinearLayout ltRoot, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.ltCnt = ltCnt;
    this.ltRoot = ltRoot;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row root reaches bind, and parent, when given, supplies only
    // layout params.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ltCnt;
      LinearLayout ltCnt = ViewBindings.findChildViewById(rootView, id);
      if (ltCnt == null) {
        break missingId;
      }

      // This cast sits between the lookups. A missing imgIcon or ltCnt is reported before the root
      // type is checked, while a missing txtName is reported only if the root is a LinearLayout.
      LinearLayout ltRoot = (LinearLayout) rootView;

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemMenuBinding((LinearLayout) rootView, imgIcon, ltCnt, ltRoot, txtName);
    }
    // id holds whichever lookup failed last; the cast at ltRoot never assigns id, so it cannot
    // appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
