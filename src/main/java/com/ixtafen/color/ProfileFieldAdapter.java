package com.ixtafen.color;


/**
 * What PurchaseManager tells the attached screen when the billing set-up ends: the response code.
 */
public interface ProfileFieldAdapter {
    void onBillingSetupResult(int code);
}
