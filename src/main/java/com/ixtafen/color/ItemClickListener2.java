/*
 * Callback taking a product id string. DiamondAdapter's price click uses it to report the tapped
 * pack's SKU.
 */
package com.ixtafen.color;

public interface ItemClickListener2 {

    void onItemClick(String productId);
}
