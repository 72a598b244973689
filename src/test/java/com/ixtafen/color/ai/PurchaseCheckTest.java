/*
 * A single test of AiApi.checkPurchase against purchases made through TestBilling: a token is
 * valid only once paid, and only for the product it was bought for. The billing state is cleared
 * before and after, so no purchase leaks into other tests.
 */
package com.ixtafen.color.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server re-check of a stored purchase confirms only a token it knows, for that product. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCheckTest {

    @Test
    public void onlyAPaidTokenOfThatProductIsValid() throws Exception {
        start.ProgramStart.startProviders();
        TestBilling.clear();
        // Before any payment, a token built from the product name is rejected.
        assertFalse(AiApi.checkPurchase("annual_vip_plus", "token.annual_vip_plus").valid);

        TestBilling.pay("annual_vip_plus");
        // Paying adds an owned purchase, and the first one is the purchase just made.
        Purchase paid = BillingClient.ownedPurchases().get(0);
        AiApi.PurchaseStatus status = AiApi.checkPurchase("annual_vip_plus", paid.getPurchaseToken());
        assertTrue(status.valid);
        // A valid status carries a positive purchase time and a server time no earlier than it.
        assertTrue(status.serverTime >= status.purchaseTime && status.purchaseTime > 0);
        // The same paid token under another product is not valid.
        assertFalse(AiApi.checkPurchase("weekly_vip", paid.getPurchaseToken()).valid);
        TestBilling.clear();
    }
}
