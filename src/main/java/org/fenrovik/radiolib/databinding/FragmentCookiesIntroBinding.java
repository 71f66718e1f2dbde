/*
 * Binds the fragment_cookies_intro layout, a ConstraintLayout screen. It holds a logo, a title, a
 * scrollable description, privacy policy and setup texts, a cookie usage text, and accept-all and
 * decline-all buttons. inflate creates the tree and passes its root to bind, which resolves the
 * nine children by ID in a fixed order and throws on the first one missing. No field is nullable,
 * so a returned binding always holds every view.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularButton;

public final class FragmentCookiesIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RegularButton cookiesButtonIntroAcceptAll;

  @NonNull
  public final RegularButton cookiesButtonIntroDeclineAll;

  /**
   * Typed as ScrollView; the description's TextView is the separate field
   * cookiesIntroDescTextview.
   */
  @NonNull
  public final ScrollView cookiesIntroDesc1;

  @NonNull
  public final TextView cookiesIntroDescTextview;

  @NonNull
  public final ImageView cookiesIntroLogo;

  @NonNull
  public final TextView cookiesIntroPrivacyPolicy;

  @NonNull
  public final TextView cookiesIntroPrivacySetup;

  @NonNull
  public final TextView cookiesIntroTitle;

  @NonNull
  public final TextView cookiesIntroUsageOffCookies;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private FragmentCookiesIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegularButton cookiesButtonIntroAcceptAll,
      @NonNull RegularButton cookiesButtonIntroDeclineAll, @NonNull ScrollView cookiesIntroDesc1,
      @NonNull TextView cookiesIntroDescTextview, @NonNull ImageView cookiesIntroLogo,
      @NonNull TextView cookiesIntroPrivacyPolicy, @NonNull TextView cookiesIntroPrivacySetup,
      @NonNull TextView cookiesIntroTitle, @NonNull TextView cookiesIntroUsageOffCookies) {
    this.rootView = rootView;
    this.cookiesButtonIntroAcceptAll = cookiesButtonIntroAcceptAll;
    this.cookiesButtonIntroDeclineAll = cookiesButtonIntroDeclineAll;
    this.cookiesIntroDesc1 = cookiesIntroDesc1;
    this.cookiesIntroDescTextview = cookiesIntroDescTextview;
    this.cookiesIntroLogo = cookiesIntroLogo;
    this.cookiesIntroPrivacyPolicy = cookiesIntroPrivacyPolicy;
    this.cookiesIntroPrivacySetup = cookiesIntroPrivacySetup;
    this.cookiesIntroTitle = cookiesIntroTitle;
    this.cookiesIntroUsageOffCookies = cookiesIntroUsageOffCookies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, which leaves placing the root to the caller.
   */
  @NonNull
  public static FragmentCookiesIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCookiesIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cookies_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing ID and ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentCookiesIntroBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all nine checks one shared exit to the throw below instead of
    // repeating it.
    missingId: {
      // Lookup order decides which ID is reported when several are missing: if both buttons are
      // gone, only the accept button's ID appears.
      id = R.id.cookies_button_intro_accept_all;
      RegularButton cookiesButtonIntroAcceptAll = ViewBindings.findChildViewById(rootView, id);
      if (cookiesButtonIntroAcceptAll == null) {
        break missingId;
      }

      id = R.id.cookies_button_intro_decline_all;
      RegularButton cookiesButtonIntroDeclineAll = ViewBindings.findChildViewById(rootView, id);
      if (cookiesButtonIntroDeclineAll == null) {
        break missingId;
      }

      id = R.id.cookies_intro_desc1;
      ScrollView cookiesIntroDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (cookiesIntroDesc1 == null) {
        break missingId;
      }

      id = R.id.cookies_intro_desc_textview;
      TextView cookiesIntroDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (cookiesIntroDescTextview == null) {
        break missingId;
      }

      id = R.id.cookies_intro_logo;
      ImageView cookiesIntroLogo = ViewBindings.findChildViewById(rootView, id);
      if (cookiesIntroLogo == null) {
        break missingId;
      }

      id = R.id.cookies_intro_privacy_policy;
      TextView cookiesIntroPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cookiesIntroPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cookies_intro_privacy_setup;
      TextView cookiesIntroPrivacySetup = ViewBindings.findChildViewById(rootView, id);
      if (cookiesIntroPrivacySetup == null) {
        break missingId;
      }

      id = R.id.cookies_intro_title;
      TextView cookiesIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookiesIntroTitle == null) {
        break missingId;
      }

      id = R.id.cookies_intro_usage_off_cookies;
      TextView cookiesIntroUsageOffCookies = ViewBindings.findChildViewById(rootView, id);
      if (cookiesIntroUsageOffCookies == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new FragmentCookiesIntroBinding((ConstraintLayout) rootView,
          cookiesButtonIntroAcceptAll, cookiesButtonIntroDeclineAll, cookiesIntroDesc1,
          cookiesIntroDescTextview, cookiesIntroLogo, cookiesIntroPrivacyPolicy,
          cookiesIntroPrivacySetup, cookiesIntroTitle, cookiesIntroUsageOffCookies);
    }
    // Turns the numeric id into its package:id/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
