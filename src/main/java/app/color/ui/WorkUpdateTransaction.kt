/*
 * Applies one change to the activity's current work inside a Realm write, chosen by action. Action
 * 0 sets the title from a storage address built from the work name, 1 and 2 set bits in
 * unlockFlags, and any other value deletes the work. The first three also stamp updatedAt.
 */
package app.color.ui

import com.ixtafen.colorbynumber.ColorByNumberActivity_
import io.realm.Realm

internal class WorkUpdateTransaction(val activity: ColorByNumberActivity_, val action: Int) :
    Realm.Transaction {

    override fun execute(realm: Realm) {
        when(action) {
            0 -> {
                activity.work.title =
                    localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/app-bucket.example/o/public%2F${activity.work.name}.zip?alt=media")
                activity.work.updatedAt =
                    System.currentTimeMillis()
            }

            1 -> {
                // The OR keeps existing bits, so flags 16 become 17, and repeating the action
                // leaves the value unchanged.
                activity.work.unlockFlags = activity.work.unlockFlags or 1
                activity.work.updatedAt =
                    System.currentTimeMillis()
            }

            2 -> {
                activity.work.unlockFlags = activity.work.unlockFlags or 16
                activity.work.updatedAt = System.currentTimeMillis()
            }

            else -> {
                // After deletion the managed work object is invalid, so the activity must not read
                // it again.
                activity.work.deleteFromRealm();
            }
        }
    }
}
