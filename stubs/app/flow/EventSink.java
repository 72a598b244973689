// Stand-in for Firebase's event publisher under a renamed name: the events it was sent.
package app.flow;

import java.util.ArrayList;
import java.util.List;

public class EventSink {
    public final List<app.events.Event> sent = new ArrayList<>();

    public void send(app.events.Event event) {
        sent.add(event);
    }
}
