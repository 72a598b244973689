// Stand-in for Amazon APS: the start-up outcome.
package com.amazon.aps.ads.model;

public enum ApsInitializationStatus {
    SUCCESS, FAILURE
}
