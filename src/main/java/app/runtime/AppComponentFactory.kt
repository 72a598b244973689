/*
 * Holds a Context and builds two things from it: screen measurements, and a FillListener whose
 * providers are wired together by hand. build reads fields back from the FillListener after
 * setting them, so each assignment must come before the line that reads it. Many components share
 * a single storeProvider instance.
 */
package app.runtime

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.content.ContextCompat

import di.CachedProvider
import di.InstanceProvider
import app.session.MultiTaskHandler
import app.session.SessionAdapter
import modules.ContextFactory
import store.StoreFactory
import timing.Clocks
import wiring.CallbackHelper
import wiring.TaggedFactory

class AppComponentFactory {
    /**
     * Must be non-null before build or screenInfo is used: build throws IllegalStateException, and
     * screenInfo fails on the non-null assertion.
     */
    @JvmField
    var buildComponent: Context? = null

    constructor(buildComponent: Context?, mode: Int) {
        this.buildComponent = buildComponent
    }

    constructor()

    /**
     * Builds its result from the arguments in this order: width in dp, width in px, height in dp,
     * height in px, density and densityDpi. For example, 1080 px wide at density 2.75 gives about
     * 392.7 dp. If there is no WindowManager, every value is zero.
     */
    val screenInfo: com.moloco.sdk.common_adapter_internal.a_2
        get() {
            val context: Context? = buildComponent
            val windowManager: WindowManager = ContextCompat.getSystemService(context!!, WindowManager::class.java) ?: return com.moloco.sdk.common_adapter_internal.a_2(0f, 0, 0f, 0, 0f, 0)
            var displayMetrics: DisplayMetrics? = null
            // From API 30 the size comes from the current window bounds and the density from the
            // resources. Older versions fill everything from the real metrics of the default
            // display.
            if (Build.VERSION.SDK_INT >= 30) {
                displayMetrics = DisplayMetrics()
                displayMetrics.density = context.getResources().getDisplayMetrics().density
                displayMetrics.densityDpi = context.getResources().getDisplayMetrics().densityDpi
                displayMetrics.widthPixels = windowManager.getCurrentWindowMetrics().getBounds().width()
                displayMetrics.heightPixels = windowManager.getCurrentWindowMetrics().getBounds().height()
            } else {
                displayMetrics = DisplayMetrics()
                windowManager.getDefaultDisplay().getRealMetrics(displayMetrics)
            }
            val width: Int = displayMetrics.widthPixels
            val height: Int = displayMetrics.heightPixels
            val density: Float = displayMetrics.density
            val densityDpi: Int = displayMetrics.densityDpi
            return com.moloco.sdk.common_adapter_internal.a_2(width / density, width, height / density, height, density, densityDpi)
        }

    /**
     * Wires every provider onto a new FillListener and returns it, throwing if no Context has been
     * set.
     */
    fun build(): FillListener {
        val context = buildComponent
        if (context == null) {
            throw IllegalStateException("${Context::class.java.canonicalName} must be set")
        }
        val FillListener: FillListener = FillListener()
        FillListener.executorProvider = CachedProvider.wrap(DismissListener.INSTANCE)
        val contextProvider = InstanceProvider(context)
        FillListener.contextProvider = contextProvider
        val registryContextFactory = ContextFactory(contextProvider, 0)
        // The backend registry provider is built from the context provider together with a
        // ContextFactory in mode 0.
        FillListener.backendRegistryProvider = CachedProvider.wrap(TaggedFactory(23, contextProvider, false, registryContextFactory))
        // Reads back the same InstanceProvider assigned above. This only works because
        // contextProvider was set first.
        val sharedContextProvider = FillListener.contextProvider
        FillListener.contextFactory = ContextFactory(sharedContextProvider, 1)
        val handlerProvider = CachedProvider.wrap(MultiTaskHandler(sharedContextProvider, 2))
        FillListener.handlerProvider = handlerProvider
        val contextFactory = FillListener.contextFactory
        // This one storeProvider is later passed as the store, lock and metrics store providers,
        // and twice to storePool, so all of those share it.
        val storeProvider = CachedProvider.wrap(ThreadPool(contextFactory, handlerProvider))
        FillListener.storeProvider = storeProvider
        val sessionAdapter = SessionAdapter(1)
        val appContextProvider = FillListener.contextProvider
        val storeFactory = StoreFactory(appContextProvider, storeProvider, sessionAdapter)
        val executorProvider = FillListener.executorProvider
        val backendRegistryProvider = FillListener.backendRegistryProvider
        // storePool is not stored on FillListener; it can only be reached through runtimeProvider.
        val storePool = ThreadPool(executorProvider, backendRegistryProvider, storeFactory, storeProvider, storeProvider)
        val eventClock = Clocks.eventClock
        val uptimeClock = Clocks.uptimeClock
        // callbackHelper gets the same providers and clocks that storePool uses.
        val callbackHelper = CallbackHelper()
        callbackHelper.contextProvider = appContextProvider
        callbackHelper.backendRegistryProvider = backendRegistryProvider
        callbackHelper.storeProvider = storeProvider
        callbackHelper.storeFactory = storeFactory
        callbackHelper.executorProvider = executorProvider
        callbackHelper.lockProvider = storeProvider
        callbackHelper.eventClock = eventClock
        callbackHelper.uptimeClock = uptimeClock
        callbackHelper.metricsStoreProvider = storeProvider
        val pendingStoreFactory = StoreFactory(executorProvider, storeProvider, storeFactory, storeProvider)
        // Assigned last, because the runtime needs storePool, callbackHelper and
        // pendingStoreFactory, all of which depend on the fields set above.
        FillListener.runtimeProvider = CachedProvider.wrap(ThreadPool(storePool, callbackHelper, pendingStoreFactory))
        return FillListener
    }
}
