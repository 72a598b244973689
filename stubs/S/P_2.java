// Stands in for the start-up of the ads module's AdMob variant (not in this tree; AdMob itself is a
// stand-in here, so there is nothing to start): the instance and the step Extensions.setupAdsSdk
// calls for "admob".
package S;

import android.content.Context;

public final class P_2 {
    public static final P_2 a = new P_2();

    public void a(Context context) {
    }
}
