/*
 * Binds the intro tab layout, R.layout.intro_tab_fragment, to typed fields: a card view, an image,
 * a title and text of type RegularTextView, and a nested LayoutCookiesNotAcceptedBinding for the
 * sub-tree found under intro_cookies_not_accepted. inflate builds the tree and hands it to bind.
 * bind finds each required child in order, wraps the nested one in its own binding, and throws
 * naming the first id it cannot find.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTextView;

public final class IntroTabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView introCookiesCardview;

  /**
   * Holds a binding, not a view, so callers reach the nested sub-tree's views through this
   * object's fields.
   */
  @NonNull
  public final LayoutCookiesNotAcceptedBinding introCookiesNotAccepted;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final RegularTextView introText;

  @NonNull
  public final RegularTextView introTitle;

  private IntroTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView introCookiesCardview,
      @NonNull LayoutCookiesNotAcceptedBinding introCookiesNotAccepted, @NonNull ImageView introImage,
      @NonNull RegularTextView introText, @NonNull RegularTextView introTitle) {
    this.rootView = rootView;
    this.introCookiesCardview = introCookiesCardview;
    this.introCookiesNotAccepted = introCookiesNotAccepted;
    this.introImage = introImage;
    this.introText = introText;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout root; any attaching to
    // parent is done by hand after inflation.
    View root = inflater.inflate(R.layout.intro_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.intro_cookies_cardview;
      CardView introCookiesCardview = ViewBindings.findChildViewById(rootView, id);
      if (introCookiesCardview == null) {
        break missingId;
      }

      id = R.id.intro_cookies_not_accepted;
      // Looked up as a plain View because only the id is checked here; the views inside it are
      // handled by LayoutCookiesNotAcceptedBinding.bind.
      View introCookiesNotAccepted = ViewBindings.findChildViewById(rootView, id);
      if (introCookiesNotAccepted == null) {
        break missingId;
      }
      // This call sits inside the labeled block, but no break follows it. Any exception it raises
      // goes straight to the caller and does not pass through the missing-id throw below.
      LayoutCookiesNotAcceptedBinding binding_introCookiesNotAccepted = LayoutCookiesNotAcceptedBinding.bind(introCookiesNotAccepted);

      id = R.id.intro_image;
      ImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.intro_text;
      RegularTextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.intro_title;
      RegularTextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed, so a wrong root type shows
      // up as a ClassCastException, not as a missing id.
      return new IntroTabFragmentBinding((ConstraintLayout) rootView, introCookiesCardview,
          binding_introCookiesNotAccepted, introImage, introText, introTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
