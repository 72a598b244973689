/*
 * Forwards each PixelCopy completion code, with the stored result and sink, to qg.a.
 */
package app.dispatch2

import android.view.PixelCopy
import com.inmobi.media.qg

class PixelCopyCallback(val result: kotlin.jvm.internal.F, val sink: qg) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        qg.a(result, sink, copyResult)
    }
}
