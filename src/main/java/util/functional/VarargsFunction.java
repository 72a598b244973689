/*
 * Function that takes any number of untyped arguments and returns a result.
 */
package util.functional;

public interface VarargsFunction {
    Object call(Object... args);
}
