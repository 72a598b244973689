// Stand-in for A message dispatcher of the renamed SDK build: the messages it was given.
package app.messaging;

import java.util.ArrayList;
import java.util.List;

public class Dispatcher {
    public final List<Message> processed = new ArrayList<>();

    public void process(Message message) {
        processed.add(message);
    }
}
