// Stand-in for Unity Ads' store bridge under its renamed name: the store event step does nothing here.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer operationId, String payload) {
    }
}
