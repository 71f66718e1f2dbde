/*
 * Abstract Android application base that, on creation, starts Koin with a module of app-wide
 * singletons, initializes Fresco and resets a stream flag. Subclasses supply the RadioConfig,
 * which the module exposes and passes into the network client and repository. Koin singles are
 * built lazily on first lookup, so getRadioConfig runs then rather than during onCreate.
 */
package org.fenrovik.radiolib.application

import android.content.Context

import androidx.multidex.MultiDexApplication

import com.facebook.drawee.backends.pipeline.Fresco

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.config.RadioConfig
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.network.RadioClient
import org.fenrovik.radiolib.network.RadioRepository
import org.fenrovik.radiolib.tasks.LoadPlaylistLiveData
import org.fenrovik.radiolib.utils.AnalyticsUtils
import org.fenrovik.radiolib.utils.StreamUtils
import org.fenrovik.radiolib.utils.UsedDataTimeTracker

abstract class RadioApp : MultiDexApplication() {

    abstract fun getRadioConfig(): RadioConfig
    /**
     * Built on first access and kept for the life of this application instance.
     */
    val loadPlaylistLiveData : LoadPlaylistLiveData by lazy { LoadPlaylistLiveData()}

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@RadioApp)
            modules(appModule)
        }

        Fresco.initialize(this)
        // Set on every process start, so it never carries over from an earlier run.
        StreamUtils.isHideWifiAlertDialog = false

    }


    /**
     * Initialized during construction, which runs before onCreate, so the module exists when
     * startKoin reads it.
     */
    private val appModule = module {
        single { getRadioConfig() }
        single { LikeDbHelper(androidContext()) }
        single { FavouriteDbHelper(androidContext()) }
        // The client's service is registered rather than the client, so later get() calls resolve
        // to the service type.
        single { RadioClient(get<RadioConfig>()).service }
        single { RadioRepository(get<RadioConfig>().networkConfig, get()) }
        single {
            val sharedPreferences = applicationContext.getSharedPreferences("expres_settings", Context.MODE_PRIVATE)
            RadioPreferences(sharedPreferences)
        }
        single {
            val sharedPreferences = applicationContext.getSharedPreferences("cookies_settings", Context.MODE_PRIVATE)
            // The three get() calls are resolved by constructor parameter types from this module's
            // singletons.
            CookiesManager(
                    sharedPreferences,
                    get(),
                    get(),
                    get()

            )
        }

        single { UsedDataTimeTracker(get(), get()) }
        single { AnalyticsUtils(this@RadioApp, get(), get()) }
    }

}
