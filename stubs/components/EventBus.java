// Stands in for Firebase components' EventBus (renamed components.EventBus): keeps each handler
// with the executor it runs on; nothing publishes here.
package components;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import events.Subscriber;

public class EventBus implements Subscriber {
    public final Executor executor;
    public final List<Object[]> handlers = new ArrayList<>();

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void subscribe(Executor executor, Object handler) {
        handlers.add(new Object[]{executor, handler});
    }
}
