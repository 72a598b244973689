// Stands in for an SDK's shared default-value singleton (renamed defaults.DefaultValue).
package defaults;

public final class DefaultValue {
    public static final DefaultValue instance = new DefaultValue();
}
