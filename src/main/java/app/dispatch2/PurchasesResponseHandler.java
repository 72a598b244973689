/*
 * Answers a billing purchases query by forwarding the owner, the stored function, and the result
 * and purchase list to one of two static jh helpers.
 */
package app.dispatch2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.jh;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PurchasesResponseHandler implements PurchasesResponseListener {
    public final int kind;
    public final jh target;
    public final Function1 extra;

    public PurchasesResponseHandler(int i, jh owner, Function1 function1) {
        this.kind = i;
        this.target = owner;
        this.extra = function1;
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Kind 0 goes to jh.b and every other value to jh.a, both with the same four arguments in
        // the same order.
        switch (this.kind) {
            case 0:
                // The list and billing result are passed on as received; this handler does not
                // inspect them or check for null.
                jh.b(this.target, this.extra, billingResult, list);
                return;
            default:
                jh.a(this.target, this.extra, billingResult, list);
                return;
        }
    }
}
