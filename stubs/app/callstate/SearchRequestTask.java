// Stands in for the renamed gRPC stats-trace context (io.grpc.internal.StatsTraceContext) that
// app.callstate.UnaryClientCall reports its outbound sizes to.
package app.callstate;

import java.util.ArrayList;
import java.util.List;

public class SearchRequestTask {
    public final List<Tracer> tracers = new ArrayList<>();

    /** One stream tracer (io.grpc.ClientStreamTracer): the outbound counts it is told. */
    public static class Tracer {
        public int messages;
        public long wireSize;
        public long uncompressedSize;

        public void outboundMessage(int seqNo) {
            messages++;
        }

        public void outboundMessageSent(int seqNo, long wireSize, long uncompressedSize) {
        }

        public void outboundWireSize(long bytes) {
            wireSize += bytes;
        }

        public void outboundUncompressedSize(long bytes) {
            uncompressedSize += bytes;
        }
    }
}
