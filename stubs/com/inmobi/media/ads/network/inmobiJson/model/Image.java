// Stand-in for InMobi SDK internals: an ad image, carried only.
package com.inmobi.media.ads.network.inmobiJson.model;

public class Image {
}
