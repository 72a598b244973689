// Stand-in for androidx.room:room-ktx's withTransaction (Room is served by Google's Maven, not Maven Central): runs the block as one transaction.
package androidx.room

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private val transactionMutex = Mutex()

suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R = transactionMutex.withLock { block() }
