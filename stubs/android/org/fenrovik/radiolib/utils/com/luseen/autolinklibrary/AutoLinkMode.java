/*
 * STAND-IN for the AutoLinkMode enum of the "autolinklibrary" (AutoLinkTextView) library, which the
 * app imports under the package org.fenrovik.radiolib.utils.com.luseen.autolinklibrary.
 * Why: the library's sources/artifact are not part of this tree nor served by the Maven registry.
 * What it does here: the kinds of text AutoLinkTextView can turn into links - the two the app uses.
 */
package org.fenrovik.radiolib.utils.com.luseen.autolinklibrary;

/** A kind of text that AutoLinkTextView makes clickable. */
public enum AutoLinkMode {
  /** Web addresses, e.g. https://example.com/page or www.example.com. */
  MODE_URL,
  /** Hashtags, e.g. #radio (the matched text includes the '#'). */
  MODE_HASHTAG
}
