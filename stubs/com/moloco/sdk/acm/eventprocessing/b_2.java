// Stand-in for a Moloco SDK metrics (acm) internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Switch map over the event types.
package com.moloco.sdk.acm.eventprocessing;

public class b_2 {
    public static final int[] $SwitchMap$com$moloco$sdk$acm$db$d = {1, 2};
}
