/*
 * Contract for a source that keeps observers and tells them of database changes.
 */
package org.fenrovik.radiolib.db

interface DatabaseObservable {
    fun registerDbObserver(databaseObserver: DatabaseObserver)
    fun unregisterDbObserver(databaseObserver: DatabaseObserver)
    fun notifyDbChanged()
}
