package app.bus;

/** An event handed to the registered bus receivers. */
public class BusEvent {
}
