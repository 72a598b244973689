// Stands in for the renamed gRPC client stream (io.grpc.internal.ClientStream) that
// app.callstate.UnaryClientCall implements; only the members it overrides.
package app.callstate

import messages.Message
import rpc.AdConfig2

abstract class PatternColumnInfo {
    abstract fun writeMessage(message: Message?)
    abstract fun flush()
    abstract val isClosed: Boolean
    abstract fun setMessageSizeLimit(limit: Int)
    abstract fun withOptions(options: AdConfig2?): PatternColumnInfo
    abstract fun close()
}
