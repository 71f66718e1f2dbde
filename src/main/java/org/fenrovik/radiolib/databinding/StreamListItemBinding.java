/*
 * Gives typed access to one stream list row: the LinearLayout root, a RegularTextView for the
 * time, and a plain View line. bind checks each child and throws at the first one missing, so a
 * returned binding always has all three references set. Each missing view is reported by its own
 * inline throw rather than through a shared exit.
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

public final class StreamListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the one cast of the
   * argument.
   */
  @NonNull
  public final LinearLayout ltRoot;

  @NonNull
  public final RegularTextView streamItemTime;

  @NonNull
  public final View streamTimeLine;

  private StreamListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ltRoot,
      @NonNull RegularTextView streamItemTime, @NonNull View streamTimeLine) {
    this.rootView = rootView;
    this.ltRoot = ltRoot;
    this.streamItemTime = streamItemTime;
    this.streamTimeLine = streamTimeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.stream_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamListItemBinding bind(@NonNull View rootView) {
    // The root is not looked up by ID. The view passed in is cast directly, which throws
    // ClassCastException if it is not a LinearLayout.
    LinearLayout ltRoot = (LinearLayout) rootView;

    // stream_item_time is checked before stream_time_line, so if both are missing, only
    // stream_item_time appears in the exception.
    RegularTextView streamItemTime = ViewBindings.findChildViewById(rootView, R.id.stream_item_time);
    if (streamItemTime == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.stream_item_time);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    View streamTimeLine = ViewBindings.findChildViewById(rootView, R.id.stream_time_line);
    if (streamTimeLine == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.stream_time_line);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new StreamListItemBinding((LinearLayout) rootView, ltRoot, streamItemTime,
        streamTimeLine);
  }
}
