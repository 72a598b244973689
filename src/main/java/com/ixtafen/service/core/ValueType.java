/*
 * Enumerates seven value type names, from String to Version, with no behaviour attached.
 */
package com.ixtafen.service.core;

public enum ValueType {
    String,
    Integer,
    Date,
    Float,
    Boolean,
    Double,
    Version,
}
