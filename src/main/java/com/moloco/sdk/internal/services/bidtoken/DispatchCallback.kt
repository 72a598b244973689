package com.moloco.sdk.internal.services.bidtoken

import app.runtime.BoundedExecutor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's own network listener that the build put under this package: kind 15 belongs to a
 * BoundedExecutor in mode 2 and, once the network is back, runs the commands it held, in order.
 */
class DispatchCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(available: Any?) {
        when (kind) {
            // Kind 3: the media downloader's timeout setup (HttpTimeoutConfig); the client's defaults stay.
            3 -> {}
            // Kind 21: the home screen's artist row receives its books.
            21 -> {
                @Suppress("UNCHECKED_CAST")
                (target as app.banner.ArtistAdapter).books = available as List<com.ixtafen.color.data.Book>
                target.notifyDataSetChanged()
            }
            // Kind 22: the home screen's data has loaded; its rows bind from it.
            22 -> {
                (target as app.banner.HomeAdapter).loadedData = available as app.model.HomeData
                target.notifyDataSetChanged()
            }
            else -> {
                if (available != true) return
                @Suppress("UNCHECKED_CAST")
                val queue = (target as BoundedExecutor).delegate as CopyOnWriteArrayList<Runnable>
                for (command in queue) {
                    queue.remove(command)
                    command.run()
                }
            }
        }
    }
}
