/*
 * Serializable model adding one string value to its base fields.
 */
package com.ew.sdk.nads.model;

import com.fineboost.core.a.g_2;

import java.io.Serializable;

public class AdCondition extends g_2 implements Serializable {

    public String value;

}
