// Stand-in for InMobi SDK internals under their renamed names: a value carried only.
package com.inmobi.media;

public class gk {
}
