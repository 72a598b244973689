// Stand-in for Google datatransport's TransportImpl under a renamed name: its context.
package app.transport.runtime;

public class TransportImpl {
    public final Context transportContext = new Context(app.transport.Priority.DEFAULT);

    public static final class Context {
        public final app.transport.Priority priority;

        public Context(app.transport.Priority priority) {
            this.priority = priority;
        }

        public Context withPriority(app.transport.Priority priority) {
            return new Context(priority);
        }
    }
}
