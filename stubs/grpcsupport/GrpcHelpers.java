// Stands in for gRPC's GrpcUtil (renamed grpcsupport.GrpcHelpers): daemon threads named from the format.
package grpcsupport;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GrpcHelpers {
    public static ThreadFactory threadFactory(String nameFormat) {
        AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, String.format(nameFormat, count.getAndIncrement()));
            t.setDaemon(true);
            return t;
        };
    }
}
