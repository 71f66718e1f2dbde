/*
 * Wraps the content_alarm_howto layout: a LinearLayout root holding a ViewPager, a back image and
 * five plain views with the ids intro_nav_1 to intro_nav_5. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, then call bind. bind looks up the seven
 * children in a fixed order and throws as soon as one is absent, so a returned binding has every
 * field non-null.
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

public final class ContentAlarmHowtoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager alarmViewpager;

  @NonNull
  public final ImageView imgBack;

  /**
   * The five intro_nav views are typed as plain View, so any view class in the layout satisfies
   * these lookups.
   */
  @NonNull
  public final View introNav1;

  @NonNull
  public final View introNav2;

  @NonNull
  public final View introNav3;

  @NonNull
  public final View introNav4;

  @NonNull
  public final View introNav5;

  private ContentAlarmHowtoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager alarmViewpager, @NonNull ImageView imgBack, @NonNull View introNav1,
      @NonNull View introNav2, @NonNull View introNav3, @NonNull View introNav4,
      @NonNull View introNav5) {
    this.rootView = rootView;
    this.alarmViewpager = alarmViewpager;
    this.imgBack = imgBack;
    this.introNav1 = introNav1;
    this.introNav2 = introNav2;
    this.introNav3 = introNav3;
    this.introNav4 = introNav4;
    this.introNav5 = introNav5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAlarmHowtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAlarmHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.content_alarm_howto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAlarmHowtoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing id. If
    // alarm_viewpager and imgBack exist but intro_nav_3 does not, the exception names intro_nav_3,
    // and intro_nav_4 and intro_nav_5 are never searched.
    missingId: {
      id = R.id.alarm_viewpager;
      ViewPager alarmViewpager = ViewBindings.findChildViewById(rootView, id);
      if (alarmViewpager == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.intro_nav_1;
      View introNav1 = ViewBindings.findChildViewById(rootView, id);
      if (introNav1 == null) {
        break missingId;
      }

      id = R.id.intro_nav_2;
      View introNav2 = ViewBindings.findChildViewById(rootView, id);
      if (introNav2 == null) {
        break missingId;
      }

      id = R.id.intro_nav_3;
      View introNav3 = ViewBindings.findChildViewById(rootView, id);
      if (introNav3 == null) {
        break missingId;
      }

      id = R.id.intro_nav_4;
      View introNav4 = ViewBindings.findChildViewById(rootView, id);
      if (introNav4 == null) {
        break missingId;
      }

      id = R.id.intro_nav_5;
      View introNav5 = ViewBindings.findChildViewById(rootView, id);
      if (introNav5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContentAlarmHowtoBinding((LinearLayout) rootView, alarmViewpager, imgBack,
          introNav1, introNav2, introNav3, introNav4, introNav5);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
