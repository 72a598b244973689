// Stand-in for InMobi SDK internals under their renamed names: an event, carried only.
package com.inmobi.media;

public class eh {
}
