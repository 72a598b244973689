package com.ixtafen.service.core;

/**
 * Types the rule engine keeps: a variable's value with its type, and an A/B test the user joined.
 */
public final class RuleConfig {
    private RuleConfig() {
    }

    public static final class VariableInfo<T> {
        public final T value;
        public final ValueType type;

        public VariableInfo(T value, ValueType type) {
            this.value = value;
            this.type = type;
        }
    }

    /** The plan (test name) joined for a parameter, and the filter it was joined under. */
    public static final class ABTestInfo {
        public String name;
        public String plan;
        public String filter;
    }
}
