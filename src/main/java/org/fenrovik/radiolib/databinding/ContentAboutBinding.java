/*
 * Wraps the content_about layout, whose root ScrollView holds two item containers, a title, a
 * subtitle and an optional hyperlinks section. bind resolves the required views by id and fails
 * with the name of the first absent one. The hyperlinks section is bound through its own
 * AboutHyperlinksBinding only when its view exists. The root is exposed twice, as getRoot and as
 * aboutScrollView.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTextView;

public final class ContentAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout aboutCheckboxItemsContainer;

  @NonNull
  public final LinearLayout aboutGeneralItemsContainer;

  /**
   * Null when the inflated layout has no view with the aboutHyperLinks id, so callers have to
   * check it before use.
   */
  @Nullable
  public final AboutHyperlinksBinding aboutHyperLinks;

  /**
   * Same object as the root, because bind casts the root instead of looking this view up.
   */
  @NonNull
  public final ScrollView aboutScrollView;

  @NonNull
  public final RegularTextView aboutSubtitle;

  @NonNull
  public final RegularTextView aboutTitle;

  private ContentAboutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout aboutCheckboxItemsContainer,
      @NonNull LinearLayout aboutGeneralItemsContainer,
      @Nullable AboutHyperlinksBinding aboutHyperLinks, @NonNull ScrollView aboutScrollView,
      @NonNull RegularTextView aboutSubtitle, @NonNull RegularTextView aboutTitle) {
    this.rootView = rootView;
    this.aboutCheckboxItemsContainer = aboutCheckboxItemsContainer;
    this.aboutGeneralItemsContainer = aboutGeneralItemsContainer;
    this.aboutHyperLinks = aboutHyperLinks;
    this.aboutScrollView = aboutScrollView;
    this.aboutSubtitle = aboutSubtitle;
    this.aboutTitle = aboutTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.aboutCheckboxItemsContainer;
      LinearLayout aboutCheckboxItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutCheckboxItemsContainer == null) {
        break missingId;
      }

      id = R.id.aboutGeneralItemsContainer;
      LinearLayout aboutGeneralItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutGeneralItemsContainer == null) {
        break missingId;
      }

      // Unlike the other lookups, a missing view here does not break out of the block. It leaves
      // binding_aboutHyperLinks null, and the remaining required views are still checked.
      id = R.id.aboutHyperLinks;
      View aboutHyperLinks = ViewBindings.findChildViewById(rootView, id);
      AboutHyperlinksBinding binding_aboutHyperLinks;
      if (aboutHyperLinks != null) {
        binding_aboutHyperLinks = AboutHyperlinksBinding.bind(aboutHyperLinks);
      } else {
        binding_aboutHyperLinks = null;
      }

      // The scroll view is the root itself, so no id lookup is needed. The cast throws
      // ClassCastException if the root is another type.
      ScrollView aboutScrollView = (ScrollView) rootView;

      id = R.id.aboutSubtitle;
      RegularTextView aboutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutSubtitle == null) {
        break missingId;
      }

      id = R.id.aboutTitle;
      RegularTextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      return new ContentAboutBinding((ScrollView) rootView, aboutCheckboxItemsContainer,
          aboutGeneralItemsContainer, binding_aboutHyperLinks, aboutScrollView, aboutSubtitle,
          aboutTitle);
    }
    // Reached only after a break, with id holding the first required view that was absent, for
    // example aboutSubtitle if both containers were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
