package com.ixtafen.color;

import java.util.List;

/**
 * What PurchaseManager tells the attached screen when the purchase history of a product type
 * arrives.
 */
public interface Parameters {
    void onPurchaseHistoryResponse(String type, int response, List purchases);
}
