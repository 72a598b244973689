// Stand-in for Google datatransport's SQLite event store Function under its renamed name (apply renamed apply_2).
package i3;

public interface f {
    Object apply_2(Object value);
}
