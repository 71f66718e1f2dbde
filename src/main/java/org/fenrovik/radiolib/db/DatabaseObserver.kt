/*
 * Callback that an observable source calls when its database content changes.
 */
package org.fenrovik.radiolib.db

interface DatabaseObserver {
    fun onDbChanged()
}
