// Stand-in for the DT Ignite SDK's property-change receiver under its renamed name: b says whether it is registered.
package c7;

public class b_2 extends android.content.BroadcastReceiver {
    public boolean b;

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
    }
}
