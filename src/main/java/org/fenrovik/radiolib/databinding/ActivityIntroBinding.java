/*
 * Binds activity_intro: a LinearLayout root holding a next button, a LinearLayout for dots, a logo
 * ImageView and a ViewPager, all required. inflate creates the root, and bind finds the four
 * children by id. A binding is returned only when all four are found; otherwise bind throws with
 * the name of the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularButton;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularButton buttonIntroNext;

  /**
   * Typed as LinearLayout, so the view with id intro_dots must be a LinearLayout in the layout.
   */
  @NonNull
  public final LinearLayout introDots;

  @NonNull
  public final ImageView introLogo;

  @NonNull
  public final ViewPager introViewpager;

  private ActivityIntroBinding(@NonNull LinearLayout rootView,
      @NonNull RegularButton buttonIntroNext, @NonNull LinearLayout introDots,
      @NonNull ImageView introLogo, @NonNull ViewPager introViewpager) {
    this.rootView = rootView;
    this.buttonIntroNext = buttonIntroNext;
    this.introDots = introDots;
    this.introLogo = introLogo;
    this.introViewpager = introViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below by hand when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Lookups go button, dots, logo, pager; when several are missing, only the earliest is
      // reported.
      id = R.id.button_intro_next;
      // findChildViewById is generic, so if the view under this id is not a RegularButton, the
      // assignment throws ClassCastException instead of taking the null branch.
      RegularButton buttonIntroNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonIntroNext == null) {
        break missingId;
      }

      id = R.id.intro_dots;
      LinearLayout introDots = ViewBindings.findChildViewById(rootView, id);
      if (introDots == null) {
        break missingId;
      }

      id = R.id.intro_logo;
      ImageView introLogo = ViewBindings.findChildViewById(rootView, id);
      if (introLogo == null) {
        break missingId;
      }

      id = R.id.intro_viewpager;
      ViewPager introViewpager = ViewBindings.findChildViewById(rootView, id);
      if (introViewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a LinearLayout, and
      // only after all four children were found.
      return new ActivityIntroBinding((LinearLayout) rootView, buttonIntroNext, introDots,
          introLogo, introViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
