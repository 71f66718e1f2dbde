/*
 * Alarm value with an optional title and an optional audio string.
 */
package org.fenrovik.radiolib.model

data class Alarm(val title: String?, val audio: String?)
