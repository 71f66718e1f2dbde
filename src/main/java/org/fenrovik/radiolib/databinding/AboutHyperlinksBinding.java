/*
 * Wraps the about_hyperlinks layout in one object, so callers reach its three RegularTextView
 * children through fields instead of repeated lookups. The layout's root is a LinearLayout. Both
 * inflate overloads end in bind. bind finds each child by id in a fixed order and either returns a
 * binding with every field set or throws, naming the first id it could not find.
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

/**
 * Holds only the references found during bind and no other state; every public field is set once
 * and is never null.
 */
public final class AboutHyperlinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView aboutPersonalDataProtection;

  @NonNull
  public final RegularTextView aboutRadioExpres;

  @NonNull
  public final RegularTextView aboutTermsOfUse;

  /**
   * Private, so bind is the only way to build an instance, and all three views have been found
   * before one exists.
   */
  private AboutHyperlinksBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView aboutPersonalDataProtection,
      @NonNull RegularTextView aboutRadioExpres, @NonNull RegularTextView aboutTermsOfUse) {
    this.rootView = rootView;
    this.aboutPersonalDataProtection = aboutPersonalDataProtection;
    this.aboutRadioExpres = aboutRadioExpres;
    this.aboutTermsOfUse = aboutTermsOfUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutHyperlinksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutHyperlinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. Attaching is
    // left false here and done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.about_hyperlinks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutHyperlinksBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Lookups run in the order personal data, radio expres, terms of use. When several are
    // missing, the reported id is the first of these, because id holds the last one tried.
    missingId: {
      id = R.id.about_personal_data_protection;
      RegularTextView aboutPersonalDataProtection = ViewBindings.findChildViewById(rootView, id);
      if (aboutPersonalDataProtection == null) {
        break missingId;
      }

      id = R.id.about_radio_expres;
      RegularTextView aboutRadioExpres = ViewBindings.findChildViewById(rootView, id);
      if (aboutRadioExpres == null) {
        break missingId;
      }

      id = R.id.about_terms_of_use;
      RegularTextView aboutTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (aboutTermsOfUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AboutHyperlinksBinding((LinearLayout) rootView, aboutPersonalDataProtection,
          aboutRadioExpres, aboutTermsOfUse);
    }
    // getResourceName turns the int id into its package:type/entry form, ending in
    // id/about_terms_of_use for example, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
