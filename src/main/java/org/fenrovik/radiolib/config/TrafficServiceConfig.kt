/*
 * Holds an optional traffic service URL, null when not given.
 */
package org.fenrovik.radiolib.config

data class TrafficServiceConfig(
        val serviceUrl: String? = null
)
