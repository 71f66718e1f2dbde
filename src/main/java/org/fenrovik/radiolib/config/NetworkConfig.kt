/*
 * Joins a required base URL with the required set of endpoint URLs.
 */
package org.fenrovik.radiolib.config

data class NetworkConfig(
    val baseUrl: String,
    val endpointsConfig: EndpointsConfig
)
