/*
 * Serializable impression cap: 1000 allowed and 0 shown by default, with compare matching
 * expression, cap and priority.
 */
package com.ew.sdk.nads.model;

import com.fineboost.core.a.g_2;

import java.io.Serializable;

public class AdMaxImpressions extends g_2 implements Serializable {

    public int max_impressions = 1000;

    public int had_impressions = 0;

    /**
     * Ignores had_impressions, so caps differing only in shown count still match.
     */
    public boolean compare(AdMaxImpressions maxImpressions) {

        if (this == maxImpressions) {
            return true;
        }
        if (!this.expression.equals(maxImpressions.expression)) {
            return false;
        }
        if (this.max_impressions != maxImpressions.max_impressions) {
            return false;
        }
        // Unboxes both priorities so equal values in distinct Integer objects compare equal.
        if (this.priority.intValue() != maxImpressions.priority.intValue()) {
            return false;
        }

        return true;
    }
}
