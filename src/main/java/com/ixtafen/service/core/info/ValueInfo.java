package com.ixtafen.service.core.info;

/**
 * One online parameter as the rule engine chose it: the value of the first conditional value that
 * passed (and its A/B test, when it joined one), with the parameter's remark, type and default.
 */
public class ValueInfo {
    public String valueTitle;
    public String exp;
    public String name;
    public String variant;
    public boolean isABTest;
    public String abTestName;
    public Object value;
    public String remark;
    public String valueType;
    public Object defaultValue;

    /** The chosen value as text; the default value when no conditional value was chosen; null when neither is set. */
    public String getString() {
        Object v = value != null ? value : defaultValue;
        return v == null ? null : String.valueOf(v);
    }
}
