/*
 * Wraps the content_feed layout, a LinearLayout root holding a RegularTabLayout and a ViewPager2.
 * Both inflate overloads lead into bind, which resolves the two children by id and throws with the
 * resource name of the first one missing.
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
import androidx.viewpager2.widget.ViewPager2;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTabLayout;

public final class ContentFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTabLayout feedTabs;

  @NonNull
  public final ViewPager2 viewPager;

  private ContentFeedBinding(@NonNull LinearLayout rootView, @NonNull RegularTabLayout feedTabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.feedTabs = feedTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With feed_tabs present and viewPager absent, id is left as R.id.viewPager at the break, and
    // that name appears in the message.
    missingId: {
      id = R.id.feed_tabs;
      RegularTabLayout feedTabs = ViewBindings.findChildViewById(rootView, id);
      if (feedTabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ContentFeedBinding((LinearLayout) rootView, feedTabs, viewPager);
    }
    // Only reached by a break. getResourceName turns the stored id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
