// Stand-in for InMobi SDK: an ad request status.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
