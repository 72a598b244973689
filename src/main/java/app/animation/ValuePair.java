/*
 * Mutable holder for two untyped values, filled in by ValueCallback2.resolve.
 */
package app.animation;

final public class ValuePair {
    public Object first;
    public Object second;
}
