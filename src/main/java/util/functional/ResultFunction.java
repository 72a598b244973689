/*
 * Function that takes one untyped argument and returns a result.
 */
package util.functional;

public interface ResultFunction {
    Object apply(Object arg);
}
