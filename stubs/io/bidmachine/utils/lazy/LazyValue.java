// Stand-in for BidMachine SDK: a lazily made value.
package io.bidmachine.utils.lazy;

public interface LazyValue {
    Object get();
}
