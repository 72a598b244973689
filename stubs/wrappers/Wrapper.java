// Stands in for an SDK wrapper type that hands back what it wraps (renamed wrappers.Wrapper).
package wrappers;

public interface Wrapper {
    Object unwrap();
}
