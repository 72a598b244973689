// Stand-in for an AppLovin SDK internal under its renamed name (not on Maven Central): the
// number-transform callback type its implementers override.
package com.applovin.impl;

public final class s3_2 {
    public interface b_2 {
        Object transformLong(Object value);
    }
}
