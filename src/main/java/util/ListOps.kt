package util

import app.paint.LookupInfo

object ListOps {
    /** The number labels in drawing order: small regions first, so large labels land on top. */
    @JvmStatic
    fun drawOrder(labels: List<LookupInfo>): List<LookupInfo> = labels.sortedBy { it.radius }
}
