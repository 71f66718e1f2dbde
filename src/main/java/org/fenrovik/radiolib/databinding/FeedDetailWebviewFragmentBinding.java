/*
 * Binds the feed_detail_webview_fragment layout, a RelativeLayout root holding one WebView.
 * inflate creates the tree and passes its root to bind, which either returns a binding with the
 * WebView found by id or throws a NullPointerException naming that id.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class FeedDetailWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView feedDetailWebView;

  private FeedDetailWebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView feedDetailWebView) {
    this.rootView = rootView;
    this.feedDetailWebView = feedDetailWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; addView does the attaching and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.feed_detail_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailWebviewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.feedDetailWebView;
      WebView feedDetailWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailWebView == null) {
        break missingId;
      }

      // With a single lookup, the only id the error can name is feedDetailWebView; a root that is
      // not a RelativeLayout throws ClassCastException at this cast.
      return new FeedDetailWebviewFragmentBinding((RelativeLayout) rootView, feedDetailWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
