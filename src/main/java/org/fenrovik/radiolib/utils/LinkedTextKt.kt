/*
 * Joins several string resources with single spaces into a TextView and turns the parts that have
 * a listener into clickable, styled links. The joined text is set first. The parts are then walked
 * in order with a running offset that places each ClickableSpan. Last, the link movement method
 * and the spanned text are set. bold is a chaining helper that adds a bold span.
 */
@file:JvmName("LinkedTextKt")

package org.fenrovik.radiolib.utils

import android.graphics.Typeface
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import org.fenrovik.radiolib.R

fun TextView.setPartiallyLinkedText(texts: Array<LinkedText>, @ColorRes linkColor: Int = R.color.cookies_red, isBold: Boolean = true) {
    this.text = texts.joinToString(separator = " ") { context.getString(it.textRes) }
    val spans = SpannableString(text)
    // The start of the current part in the joined string.
    var startIndexOfLink = 0
    for (linkedText in texts) {
        val partText = context.getString(linkedText.textRes)
        if (linkedText.clickListener != null) {
            val link: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = ContextCompat.getColor(context, linkColor)
                    textPaint.isUnderlineText = true
                    if (isBold) textPaint.typeface = Typeface.DEFAULT_BOLD
                }

                override fun onClick(view: View) {
                    // Collapses any selection in the tapped view to offset 0 before the part's
                    // listener runs.
                    Selection.setSelection((view as TextView).text as Spannable, 0)
                    view.invalidate()
                    linkedText.clickListener.onClick(view)
                }
            }
            // Example: parts "Read" and "terms" give spans over 0–4 for the first and 5–10 for the
            // second.
            spans.setSpan(link, startIndexOfLink, startIndexOfLink + partText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Every part and its separating space advance the position.
        startIndexOfLink += partText.length + 1
    }
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spans, TextView.BufferType.SPANNABLE)
}

fun SpannableString.bold(start: Int, end: Int): SpannableString {
    this.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
    return this
}
