/*
 * Wraps the content_track_video layout. Its LinearLayout root holds a close button, a failure
 * text, a top frame, interpret and title texts, an overlay view, a web view frame and a
 * YoutubePlayerView. inflate creates the tree and hands it to bind, which looks up all eight
 * children in a fixed order and throws with the name of the first one not found. A returned
 * binding therefore has every field non-null and keeps the same view references for its lifetime.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.utils.com.jaedongchicken.ytplayer.YoutubePlayerView;
import org.fenrovik.radiolib.views.RegularTextView;

public final class ContentTrackVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonDialogClose;

  @NonNull
  public final RegularTextView contentFail;

  @NonNull
  public final FrameLayout ltTop;

  @NonNull
  public final RegularTextView trackVideoInterpret;

  @NonNull
  public final RegularTextView trackVideoTitle;

  /**
   * Typed only as View, so any view class with the video_web_view_overlay id satisfies the lookup.
   */
  @NonNull
  public final View videoWebViewOverlay;

  @NonNull
  public final FrameLayout webViewFrame;

  @NonNull
  public final YoutubePlayerView youtubePlayerView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ContentTrackVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonDialogClose, @NonNull RegularTextView contentFail,
      @NonNull FrameLayout ltTop, @NonNull RegularTextView trackVideoInterpret,
      @NonNull RegularTextView trackVideoTitle, @NonNull View videoWebViewOverlay,
      @NonNull FrameLayout webViewFrame, @NonNull YoutubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.buttonDialogClose = buttonDialogClose;
    this.contentFail = contentFail;
    this.ltTop = ltTop;
    this.trackVideoInterpret = trackVideoInterpret;
    this.trackVideoTitle = trackVideoTitle;
    this.videoWebViewOverlay = videoWebViewOverlay;
    this.webViewFrame = webViewFrame;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTrackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTrackVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the root being attached. The addView below
    // attaches it and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_track_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTrackVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break leaves the failing id in it. For example, if
    // the six views up to video_web_view_overlay are found but web_view_frame is not, the
    // exception names web_view_frame and youtubePlayerView is never looked up.
    missingId: {
      id = R.id.button_dialog_close;
      ImageButton buttonDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogClose == null) {
        break missingId;
      }

      id = R.id.content_fail;
      RegularTextView contentFail = ViewBindings.findChildViewById(rootView, id);
      if (contentFail == null) {
        break missingId;
      }

      id = R.id.ltTop;
      FrameLayout ltTop = ViewBindings.findChildViewById(rootView, id);
      if (ltTop == null) {
        break missingId;
      }

      id = R.id.track_video_interpret;
      RegularTextView trackVideoInterpret = ViewBindings.findChildViewById(rootView, id);
      if (trackVideoInterpret == null) {
        break missingId;
      }

      id = R.id.track_video_title;
      RegularTextView trackVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_web_view_overlay;
      View videoWebViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoWebViewOverlay == null) {
        break missingId;
      }

      id = R.id.web_view_frame;
      FrameLayout webViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webViewFrame == null) {
        break missingId;
      }

      // The player view is checked last, so it is only searched once all seven views before it are
      // present.
      id = R.id.youtubePlayerView;
      YoutubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContentTrackVideoBinding((LinearLayout) rootView, buttonDialogClose, contentFail,
          ltTop, trackVideoInterpret, trackVideoTitle, videoWebViewOverlay, webViewFrame,
          youtubePlayerView);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
