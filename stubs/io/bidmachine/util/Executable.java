// Stand-in for BidMachine SDK (not on Maven Central): a step run with a value.
package io.bidmachine.util;

public interface Executable<T> {
    void execute(T value);
}
