/*
 * Resets or removes the work selected in MyWorkAdapter within one Realm transaction.
 */
package com.ixtafen.color.my

import android.text.TextUtils
import app.color.ui.ArtworkRecord
import io.realm.Realm
import org.apache.commons.io.FileUtils
import java.io.File

class PatternResetTransaction(
    private val holder: MyWorkAdapter,
    private val delete: Boolean,
    private val keepBook: Boolean
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Deleting always removes the paint file first. A work with a book id other than -1 keeps
        // its record with both paths cleared, unless keepBook is set. Every other case deletes the
        // record.
        if (delete) {
            val paintPath = holder.selectedWork.getPaintPath()
            if (!TextUtils.isEmpty(paintPath)) {
                FileUtils.deleteQuietly(File(paintPath))
            }
            if (-1 != holder.selectedWork.getBookId() && !keepBook) {
                holder.selectedWork.setSnapshotPath(null)
                holder.selectedWork.setPaintPath(null)
            } else {
                holder.selectedWork.deleteFromRealm()
            }
        } else {
            // Without delete, only the metadata is cleared, and the update time is set to now.
            val artworkRecord = holder.selectedWork as ArtworkRecord
            artworkRecord.setSnapshotPath(null)
            artworkRecord.setFolder(null)
            artworkRecord.setNote(null)
            artworkRecord.setCategory(null)
            artworkRecord.`realmSet$updatedAt`(System.currentTimeMillis())
        }
    }
}
