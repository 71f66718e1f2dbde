/*
 * Classifies the device's active network through ConnectivityManager: getActiveNetworkType maps
 * the transports of the active network to a ConnectionType, and isNetworkAvailable turns that
 * result into a Boolean.
 */
@file:JvmName("ConfigKt")

package org.fenrovik.radiolib

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.core.content.ContextCompat

import org.fenrovik.radiolib.enums.ConnectionType

/**
 * The nullable receiver lets callers pass a null Context, which gives false.
 */
fun Context?.isNetworkAvailable() = this?.getActiveNetworkType()?.isNetAvailable ?: false

/**
 * Silences the lint check for the network-state permission that these ConnectivityManager calls
 * need.
 */
@SuppressLint("MissingPermission")
fun Context.getActiveNetworkType(): ConnectionType {
    val connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)
    val activeNetwork = connectivityManager?.activeNetwork
    // A missing ConnectivityManager also lands here, because activeNetwork is then null, so it
    // reports DISCONNECTED.
    return if (activeNetwork != null) {
        val networkCaps = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Capabilities can be null if the network goes away between the two calls, which gives
        // UNKNOWN.
        if (networkCaps == null) {
            ConnectionType.UNKNOWN
        } else when {
            // Wi-Fi and Ethernet are tested first, so a network that has both Wi-Fi and cellular
            // transports counts as WIFI, and Ethernet is also reported as WIFI.
            networkCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCaps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                ConnectionType.WIFI
            }
            networkCaps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                ConnectionType.CELLULAR
            }
            else -> {
                ConnectionType.UNKNOWN
            }
        }
    } else {
        ConnectionType.DISCONNECTED
    }
}
