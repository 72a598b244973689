// Stands in for an SDK's feature state holder (renamed flags.FeatureState).
package flags;

public class FeatureState {
    public boolean enabled;
}
