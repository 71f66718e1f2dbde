/*
 * Wraps the content_favourite layout, a LinearLayout root with a RegularTabLayout and a ViewPager.
 * bind finds both by id and throws naming the first absent one, so a returned binding always has
 * both fields set.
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
import androidx.viewpager.widget.ViewPager;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTabLayout;

public final class ContentFavouriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTabLayout favouriteTabs;

  @NonNull
  public final ViewPager favouriteViewpager;

  private ContentFavouriteBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTabLayout favouriteTabs, @NonNull ViewPager favouriteViewpager) {
    this.rootView = rootView;
    this.favouriteTabs = favouriteTabs;
    this.favouriteViewpager = favouriteViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters without attaching it. The addView below does
    // the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFavouriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The tabs are checked first, then the pager. If favourite_tabs is missing, the pager is never
    // looked up and the exception names favourite_tabs.
    missingId: {
      id = R.id.favourite_tabs;
      RegularTabLayout favouriteTabs = ViewBindings.findChildViewById(rootView, id);
      if (favouriteTabs == null) {
        break missingId;
      }

      id = R.id.favourite_viewpager;
      ViewPager favouriteViewpager = ViewBindings.findChildViewById(rootView, id);
      if (favouriteViewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ContentFavouriteBinding((LinearLayout) rootView, favouriteTabs,
          favouriteViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
