// Stand-in for InMobi SDK: an ad's meta info.
package com.inmobi.ads;

public class AdMetaInfo {
}
