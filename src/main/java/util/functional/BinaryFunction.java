/*
 * Function that combines two untyped values into one result.
 */
package util.functional;

public interface BinaryFunction {
    Object combine(Object arg1, Object arg2);
}
