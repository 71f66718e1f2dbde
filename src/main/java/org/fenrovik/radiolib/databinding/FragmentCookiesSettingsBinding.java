/*
 * Holds typed references to the views of the cookie settings layout: checkboxes, titles,
 * descriptions and dividers for four cookie categories, back and save buttons, and the texts,
 * scroll view and gradient around them. Callers get an instance only through the static factories.
 * inflate builds the tree from R.layout.fragment_cookies_settings and passes it to bind, while
 * bind alone wraps a tree that is already inflated. bind looks up every required id in a fixed
 * order and either returns a binding whose fields are all non-null or throws, naming the first id
 * it could not find.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularButton;

/**
 * Implements ViewBinding so that generic code can call getRoot on it. The root is a
 * ConstraintLayout, and bind casts the view it receives to that type.
 */
public final class FragmentCookiesSettingsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose override narrows the ViewBinding return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor from bind's lookups, so a binding
   * stays tied to the one tree it was built from; a new tree needs a new inflate or bind.
   */
  @NonNull
  public final CheckBox cookiesAnalyticalCheckbox;

  @NonNull
  public final TextView cookiesAnalyticalDesc;

  @NonNull
  public final TextView cookiesAnalyticalTitle;

  @NonNull
  public final CheckBox cookiesFunctionalCheckbox;

  @NonNull
  public final TextView cookiesFunctionalDesc;

  /**
   * Divider fields are typed as plain View, so bind checks only that a view with the id exists,
   * not its class.
   */
  @NonNull
  public final View cookiesFunctionalDivider;

  @NonNull
  public final TextView cookiesFunctionalTitle;

  @NonNull
  public final CheckBox cookiesMarketingCheckbox;

  @NonNull
  public final TextView cookiesMarketingDesc;

  @NonNull
  public final View cookiesMarketingDivider;

  @NonNull
  public final TextView cookiesMarketingTitle;

  @NonNull
  public final RegularButton cookiesSettingsBackButton;

  @NonNull
  public final LinearLayout cookiesSettingsBottomLinear;

  @NonNull
  public final TextView cookiesSettingsDesc;

  @NonNull
  public final View cookiesSettingsGradient;

  @NonNull
  public final TextView cookiesSettingsPrivacyPolicy;

  @NonNull
  public final RegularButton cookiesSettingsSaveButton;

  @NonNull
  public final ScrollView cookiesSettingsScrollview;

  @NonNull
  public final TextView cookiesSettingsTitle;

  @NonNull
  public final TextView cookiesSettingsUsageOffCookies;

  @NonNull
  public final CheckBox cookiesTechnicalCheckbox;

  @NonNull
  public final TextView cookiesTechnicalCheckboxText;

  @NonNull
  public final TextView cookiesTechnicalDesc;

  @NonNull
  public final View cookiesTechnicalDivider;

  @NonNull
  public final TextView cookiesTechnicalTitle;

  private FragmentCookiesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cookiesAnalyticalCheckbox, @NonNull TextView cookiesAnalyticalDesc,
      @NonNull TextView cookiesAnalyticalTitle, @NonNull CheckBox cookiesFunctionalCheckbox,
      @NonNull TextView cookiesFunctionalDesc, @NonNull View cookiesFunctionalDivider,
      @NonNull TextView cookiesFunctionalTitle, @NonNull CheckBox cookiesMarketingCheckbox,
      @NonNull TextView cookiesMarketingDesc, @NonNull View cookiesMarketingDivider,
      @NonNull TextView cookiesMarketingTitle, @NonNull RegularButton cookiesSettingsBackButton,
      @NonNull LinearLayout cookiesSettingsBottomLinear, @NonNull TextView cookiesSettingsDesc,
      @NonNull View cookiesSettingsGradient, @NonNull TextView cookiesSettingsPrivacyPolicy,
      @NonNull RegularButton cookiesSettingsSaveButton,
      @NonNull ScrollView cookiesSettingsScrollview, @NonNull TextView cookiesSettingsTitle,
      @NonNull TextView cookiesSettingsUsageOffCookies,
      @NonNull CheckBox cookiesTechnicalCheckbox,
      @NonNull TextView cookiesTechnicalCheckboxText, @NonNull TextView cookiesTechnicalDesc,
      @NonNull View cookiesTechnicalDivider, @NonNull TextView cookiesTechnicalTitle) {
    this.rootView = rootView;
    this.cookiesAnalyticalCheckbox = cookiesAnalyticalCheckbox;
    this.cookiesAnalyticalDesc = cookiesAnalyticalDesc;
    this.cookiesAnalyticalTitle = cookiesAnalyticalTitle;
    this.cookiesFunctionalCheckbox = cookiesFunctionalCheckbox;
    this.cookiesFunctionalDesc = cookiesFunctionalDesc;
    this.cookiesFunctionalDivider = cookiesFunctionalDivider;
    this.cookiesFunctionalTitle = cookiesFunctionalTitle;
    this.cookiesMarketingCheckbox = cookiesMarketingCheckbox;
    this.cookiesMarketingDesc = cookiesMarketingDesc;
    this.cookiesMarketingDivider = cookiesMarketingDivider;
    this.cookiesMarketingTitle = cookiesMarketingTitle;
    this.cookiesSettingsBackButton = cookiesSettingsBackButton;
    this.cookiesSettingsBottomLinear = cookiesSettingsBottomLinear;
    this.cookiesSettingsDesc = cookiesSettingsDesc;
    this.cookiesSettingsGradient = cookiesSettingsGradient;
    this.cookiesSettingsPrivacyPolicy = cookiesSettingsPrivacyPolicy;
    this.cookiesSettingsSaveButton = cookiesSettingsSaveButton;
    this.cookiesSettingsScrollview = cookiesSettingsScrollview;
    this.cookiesSettingsTitle = cookiesSettingsTitle;
    this.cookiesSettingsUsageOffCookies = cookiesSettingsUsageOffCookies;
    this.cookiesTechnicalCheckbox = cookiesTechnicalCheckbox;
    this.cookiesTechnicalCheckboxText = cookiesTechnicalCheckboxText;
    this.cookiesTechnicalDesc = cookiesTechnicalDesc;
    this.cookiesTechnicalDivider = cookiesTechnicalDivider;
    this.cookiesTechnicalTitle = cookiesTechnicalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, so changes made through it act on the live
    // tree.
    return rootView;
  }

  @NonNull
  public static FragmentCookiesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent; use the
    // three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCookiesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent, which is what bind needs. A non-null parent then only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.fragment_cookies_settings, parent, false);
    // Attaching is done by hand. A true attachToParent with a null parent throws a
    // NullPointerException at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported only after the tree has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCookiesSettingsBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it names exactly the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a run in which all
    // twenty-five lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.cookies_analytical_checkbox;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has the id.
      CheckBox cookiesAnalyticalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cookiesAnalyticalCheckbox == null) {
        break missingId;
      }

      id = R.id.cookies_analytical_desc;
      TextView cookiesAnalyticalDesc = ViewBindings.findChildViewById(rootView, id);
      if (cookiesAnalyticalDesc == null) {
        break missingId;
      }

      id = R.id.cookies_analytical_title;
      TextView cookiesAnalyticalTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookiesAnalyticalTitle == null) {
        break missingId;
      }

      id = R.id.cookies_functional_checkbox;
      CheckBox cookiesFunctionalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cookiesFunctionalCheckbox == null) {
        break missingId;
      }

      id = R.id.cookies_functional_desc;
      TextView cookiesFunctionalDesc = ViewBindings.findChildViewById(rootView, id);
      if (cookiesFunctionalDesc == null) {
        break missingId;
      }

      id = R.id.cookies_functional_divider;
      View cookiesFunctionalDivider = ViewBindings.findChildViewById(rootView, id);
      if (cookiesFunctionalDivider == null) {
        break missingId;
      }

      id = R.id.cookies_functional_title;
      TextView cookiesFunctionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookiesFunctionalTitle == null) {
        break missingId;
      }

      id = R.id.cookies_marketing_checkbox;
      CheckBox cookiesMarketingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cookiesMarketingCheckbox == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If both cookies_marketing_desc and
      // cookies_technical_title are absent, the break here fires first and only
      // cookies_marketing_desc is named in the error.
      id = R.id.cookies_marketing_desc;
      TextView cookiesMarketingDesc = ViewBindings.findChildViewById(rootView, id);
      if (cookiesMarketingDesc == null) {
        break missingId;
      }

      id = R.id.cookies_marketing_divider;
      View cookiesMarketingDivider = ViewBindings.findChildViewById(rootView, id);
      if (cookiesMarketingDivider == null) {
        break missingId;
      }

      id = R.id.cookies_marketing_title;
      TextView cookiesMarketingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookiesMarketingTitle == null) {
        break missingId;
      }

      id = R.id.cookies_settings_back_button;
      // The result is assigned to RegularButton, so a layout that puts a different view class
      // under this id fails with a ClassCastException instead of the missing-view message.
      RegularButton cookiesSettingsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (cookiesSettingsBackButton == null) {
        break missingId;
      }

      id = R.id.cookies_settings_bottom_linear;
      LinearLayout cookiesSettingsBottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (cookiesSettingsBottomLinear == null) {
        break missingId;
      }

      id = R.id.cookies_settings_desc;
      TextView cookiesSettingsDesc = ViewBindings.findChildViewById(rootView, id);
      if (cookiesSettingsDesc == null) {
        break missingId;
      }

      id = R.id.cookies_settings_gradient;
      View cookiesSettingsGradient = ViewBindings.findChildViewById(rootView, id);
      if (cookiesSettingsGradient == null) {
        break missingId;
      }

      id = R.id.cookies_settings_privacy_policy;
      TextView cookiesSettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cookiesSettingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cookies_settings_save_button;
      RegularButton cookiesSettingsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (cookiesSettingsSaveButton == null) {
        break missingId;
      }

      id = R.id.cookies_settings_scrollview;
      ScrollView cookiesSettingsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (cookiesSettingsScrollview == null) {
        break missingId;
      }

      id = R.id.cookies_settings_title;
      TextView cookiesSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookiesSettingsTitle == null) {
        break missingId;
      }

      id = R.id.cookies_settings_usage_off_cookies;
      TextView cookiesSettingsUsageOffCookies = ViewBindings.findChildViewById(rootView, id);
      if (cookiesSettingsUsageOffCookies == null) {
        break missingId;
      }

      id = R.id.cookies_technical_checkbox;
      CheckBox cookiesTechnicalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cookiesTechnicalCheckbox == null) {
        break missingId;
      }

      id = R.id.cookies_technical_checkbox_text;
      TextView cookiesTechnicalCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (cookiesTechnicalCheckboxText == null) {
        break missingId;
      }

      id = R.id.cookies_technical_desc;
      TextView cookiesTechnicalDesc = ViewBindings.findChildViewById(rootView, id);
      if (cookiesTechnicalDesc == null) {
        break missingId;
      }

      id = R.id.cookies_technical_divider;
      View cookiesTechnicalDivider = ViewBindings.findChildViewById(rootView, id);
      if (cookiesTechnicalDivider == null) {
        break missingId;
      }

      id = R.id.cookies_technical_title;
      TextView cookiesTechnicalTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookiesTechnicalTitle == null) {
        break missingId;
      }

      // The cast is the only check on the root's type and comes after all lookups. A tree that has
      // every id but a root of another type passes them all and then fails here with a
      // ClassCastException.
      return new FragmentCookiesSettingsBinding((ConstraintLayout) rootView,
          cookiesAnalyticalCheckbox, cookiesAnalyticalDesc, cookiesAnalyticalTitle,
          cookiesFunctionalCheckbox, cookiesFunctionalDesc, cookiesFunctionalDivider,
          cookiesFunctionalTitle, cookiesMarketingCheckbox, cookiesMarketingDesc,
          cookiesMarketingDivider, cookiesMarketingTitle, cookiesSettingsBackButton,
          cookiesSettingsBottomLinear, cookiesSettingsDesc, cookiesSettingsGradient,
          cookiesSettingsPrivacyPolicy, cookiesSettingsSaveButton, cookiesSettingsScrollview,
          cookiesSettingsTitle, cookiesSettingsUsageOffCookies, cookiesTechnicalCheckbox,
          cookiesTechnicalCheckboxText, cookiesTechnicalDesc, cookiesTechnicalDivider,
          cookiesTechnicalTitle);
    }
    // Resolves the numeric id to its full resource name, for example
    // "org.fenrovik.radiolib:id/cookies_technical_title", so the message names the view and not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; because the throw comes before the constructor
    // call, no partly built binding ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
