package app.ads2

import android.view.ViewGroup

/** Kind 1: puts the native provider's hidden container into its activity's content view. */
internal class NativeHideRunnable(private val provider: NativeAdProvider, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val container = provider.container ?: return
                if (container.parent == null) {
                    provider.hostActivity.findViewById<ViewGroup>(android.R.id.content)?.addView(container)
                }
            }
        }
    }
}
