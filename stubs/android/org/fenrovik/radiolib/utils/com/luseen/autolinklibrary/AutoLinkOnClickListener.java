/*
 * STAND-IN for the click-listener interface of the "autolinklibrary" (AutoLinkTextView) library,
 * which the app imports under the package org.fenrovik.radiolib.utils.com.luseen.autolinklibrary.
 * Why: the library's sources/artifact are not part of this tree nor served by the Maven registry.
 * What it does here: the callback AutoLinkTextView calls when a link is tapped; the app passes a
 * Kotlin lambda { mode, matchedText -> ... } (SAM conversion).
 */
package org.fenrovik.radiolib.utils.com.luseen.autolinklibrary;

/** Receives taps on the links of an {@link AutoLinkTextView}. */
public interface AutoLinkOnClickListener {

  /** Called with the kind of link tapped and its text as shown (e.g. "#radio"). */
  void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
