/*
 * At app startup through androidx.startup, this registers AdsManager and SdkController with the
 * sdkx injection functions, then initializes the controller with the Application. It declares no
 * dependencies.
 */
package com.ixtafen.ads

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.ixtafen.sdkx.InternalApi
import com.ixtafen.sdkx.injectAdsComponent
import com.ixtafen.sdkx.injectSdkXComponent
import app.ads2.AdsManager as AdsComponent
import app.ads2.SdkController as SdkXComponent

@InternalApi
class SdkXInitializer : Initializer<SdkXInitializer> {

    private fun init(context: Context) {
        injectAdsComponent(AdsComponent)
        injectSdkXComponent(SdkXComponent)
        // Casting applicationContext to Application throws ClassCastException if it is any other
        // type.
        SdkXComponent.initialize(context.applicationContext as Application)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): SdkXInitializer {
        init(context)
        return SdkXInitializer()
    }
}
