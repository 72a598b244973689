package com.ixtafen.color;

import java.util.List;

/**
 * What PurchaseManager tells the attached screen when product details arrive: the response code
 * and the details.
 */
public interface ParamsBuilder {
    void updateProductPrices(int response, List productDetailsList);
}
