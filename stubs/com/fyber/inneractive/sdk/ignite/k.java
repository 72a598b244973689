// Stand-in for DT Exchange's Ignite logger (obfuscated name k): error lines.
package com.fyber.inneractive.sdk.ignite;

public interface k {
    void e(String message, Object... args);
}
