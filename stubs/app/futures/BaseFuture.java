// Stand-in for Guava's AbstractFuture under a renamed name: its value.
package app.futures;

public class BaseFuture {
    public volatile Object value;
}
