/*
 * STAND-IN for AutoLinkTextView of the "autolinklibrary" library, which the app imports under the
 * package org.fenrovik.radiolib.utils.com.luseen.autolinklibrary (view bindings declare it as the
 * type of feed_title, so it is inflated from XML).
 * Why: the library's sources/artifact are not part of this tree nor served by the Maven registry.
 * What it does here: a working TextView. setAutoLinkText(text) shows the text with every match of
 * the added modes (web URLs, hashtags) turned into a ClickableSpan; tapping one calls the listener
 * set with setAutoLinkOnClickListener with (mode, matched text). Taps outside links are not
 * consumed, so they still reach the parent (e.g. the row's click listener). Plain setText(...)
 * still shows text without links.
 */
package org.fenrovik.radiolib.utils.com.luseen.autolinklibrary;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A TextView that turns URLs and hashtags into clickable links reported to a listener. */
public class AutoLinkTextView extends AppCompatTextView {

  private static final Pattern HASHTAG = Pattern.compile("(?<![\\p{L}\\p{N}_])#[\\p{L}\\p{N}_]+");

  /** Iterated in declaration order: URLs first, so a URL's "#fragment" is not taken as a hashtag. */
  private final EnumSet<AutoLinkMode> modes = EnumSet.noneOf(AutoLinkMode.class);

  @Nullable private AutoLinkOnClickListener autoLinkOnClickListener;

  public AutoLinkTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /** Adds the kinds of text to link; applies to later setAutoLinkText calls. */
  public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
    for (AutoLinkMode mode : autoLinkModes) {
      modes.add(mode);
    }
  }

  /** Sets the listener called when a link is tapped (read at tap time). */
  public void setAutoLinkOnClickListener(@Nullable AutoLinkOnClickListener listener) {
    autoLinkOnClickListener = listener;
  }

  /** Shows {@code text} (null shows nothing) with the matches of the added modes as links. */
  public void setAutoLinkText(@Nullable String text) {
    SpannableString spannable = new SpannableString(text == null ? "" : text);
    boolean hasLinks = false;
    for (AutoLinkMode mode : modes) {
      Matcher matcher = (mode == AutoLinkMode.MODE_URL ? Patterns.WEB_URL : HASHTAG).matcher(spannable);
      while (matcher.find()) {
        int start = matcher.start();
        int end = matcher.end();
        if (start == end
            || spannable.getSpans(start, end, ClickableSpan.class).length > 0) {
          continue; // empty, or overlaps a link found earlier
        }
        spannable.setSpan(
            new AutoLinkSpan(mode, matcher.group()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hasLinks = true;
      }
    }
    if (hasLinks && !(getMovementMethod() instanceof LinkMovementMethod)) {
      setMovementMethod(LinkMovementMethod.getInstance());
      // setMovementMethod makes the view clickable/focusable, which would swallow every tap;
      // undo that so only taps on links are handled here.
      setClickable(false);
      setLongClickable(false);
      setFocusable(false);
    }
    setText(spannable);
  }

  private final class AutoLinkSpan extends ClickableSpan {
    private final AutoLinkMode mode;
    private final String matchedText;

    AutoLinkSpan(AutoLinkMode mode, String matchedText) {
      this.mode = mode;
      this.matchedText = matchedText;
    }

    @Override
    public void onClick(@NonNull View widget) {
      AutoLinkOnClickListener listener = autoLinkOnClickListener;
      if (listener != null) {
        listener.onAutoLinkTextClick(mode, matchedText);
      }
    }
  }
}
