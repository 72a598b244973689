// Stand-in for Vungle SDK (not on Maven Central): an ad error, carried only.
package com.vungle.ads;

public class VungleError extends Exception {
    public VungleError(String message) {
        super(message);
    }
}
