// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): a value carried only.
package com.inmobi.media;

public class g1 {
}
