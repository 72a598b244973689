/*
 * Presents an existing Application through a second Application object: the constructor attaches
 * base as the base context, getPackageManager wraps the inherited package manager in
 * SelectionCallback, and each lifecycle and callback-registration override passes the call
 * straight to base.
 */
package app.ads2

import android.app.Application
import android.content.ComponentCallbacks
import android.content.pm.PackageManager
import android.content.res.Configuration

class AppContextWrapper(val base: Application) : Application() {
    init {
        // Must run before any Context call on this object; otherwise inherited methods such as
        // super.getPackageManager() have no base context to delegate to.
        attachBaseContext(base)
    }

    override fun getPackageManager(): PackageManager {
        return SelectionCallback(super.getPackageManager())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        base.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        base.onCreate()
    }

    override fun onLowMemory() {
        base.onLowMemory()
    }

    override fun onTerminate() {
        base.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        base.onTrimMemory(level)
    }

    /**
     * Registrations land on base, so a callback added through this wrapper can be removed through
     * either the wrapper or base.
     */
    override fun registerActivityLifecycleCallbacks(callbacks: ActivityLifecycleCallbacks) {
        base.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun registerComponentCallbacks(callbacks: ComponentCallbacks) {
        base.registerComponentCallbacks(callbacks)
    }

    override fun registerOnProvideAssistDataListener(callback: OnProvideAssistDataListener) {
        base.registerOnProvideAssistDataListener(callback)
    }

    override fun unregisterActivityLifecycleCallbacks(callbacks: ActivityLifecycleCallbacks) {
        base.unregisterActivityLifecycleCallbacks(callbacks)
    }

    override fun unregisterComponentCallbacks(callbacks: ComponentCallbacks) {
        base.unregisterComponentCallbacks(callbacks)
    }

    override fun unregisterOnProvideAssistDataListener(callback: OnProvideAssistDataListener) {
        base.unregisterOnProvideAssistDataListener(callback)
    }
}
