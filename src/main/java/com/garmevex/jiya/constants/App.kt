/*
 * Application subclass that, at process start, stores the application context and passes it to
 * NetworkClient.getInstance.
 */
package com.garmevex.jiya.constants

import android.app.Application
import android.content.Context
import com.garmevex.jiya.network.NetworkClient

class App : Application() {
    private lateinit var appContext: Context

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        NetworkClient.getInstance(appContext)
    }
}
