/*
 * News item with title and url, plus optional date and image.
 */
package org.fenrovik.radiolib.model

import java.util.Date

class News(
    val title: String,
    val date: Date? = null,
    val url: String,
    val image: String? = ""
)
