// Stands in for Firebase components' Subscriber (renamed events.Subscriber): something event
// handlers can be registered with.
package events;

import java.util.concurrent.Executor;

public interface Subscriber {
    void subscribe(Executor executor, Object handler);
}
