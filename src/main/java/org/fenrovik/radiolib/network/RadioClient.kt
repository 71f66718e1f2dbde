/*
 * Builds a Retrofit implementation of RadioService from the configured base URL, with Gson
 * conversion and OkHttp body logging. The service is created once in init and then shared by
 * callers.
 */
package org.fenrovik.radiolib.network

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.fenrovik.radiolib.config.RadioConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RadioClient(radioConfig: RadioConfig) {

    val service: RadioService

    init {
        // Date fields in the JSON must match this exact pattern, or Gson fails to parse them.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

        val client = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(radioConfig.networkConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()

        service = retrofit.create(RadioService::class.java)
    }

}
