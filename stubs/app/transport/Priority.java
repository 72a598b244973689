// Stand-in for Google datatransport's Priority under a renamed name.
package app.transport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
