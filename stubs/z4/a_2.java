// Stand-in for Firebase Crashlytics internals under their renamed names: the report store; nothing is written here.
package z4;

import w4.L0_2;

public class a_2 {
    public void d(L0_2 event, String sessionId, boolean highPriority) {
    }
}
