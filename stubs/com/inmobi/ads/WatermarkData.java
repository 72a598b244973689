// Stand-in for InMobi SDK's watermark data (not on Maven Central): carried only.
package com.inmobi.ads;

public class WatermarkData {
}
