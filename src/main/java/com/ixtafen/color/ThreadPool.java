package com.ixtafen.color;

/**
 * The attached screen as PurchaseManager's consume listener; consumption results need no call back.
 */
public interface ThreadPool {
}
