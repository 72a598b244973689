// Stands in for an SDK's feature-state key constants (renamed keys.StateKeys).
package keys;

public final class StateKeys {
    public static final String MAIN = "main";
}
