// Stand-in for Firebase's event (pub-sub) under a renamed name, carried only.
package app.events;

public class Event {
}
