package com.ixtafen.color;

import java.util.List;

/**
 * What PurchaseManager tells the attached screen when a purchase flow ends: the response code
 * and the purchases.
 */
public interface CallContext {
    void handlePurchaseResult(int response, List purchases);
}
