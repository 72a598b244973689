// Stand-in for Moloco SDK: a native ad.
package com.moloco.sdk.publisher;

public interface NativeAd {
}
