// Stand-in for Firebase components' LazySet under its renamed name: the providers not yet read, and
// the values once the set is read (null until then).
package components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import inject.ValueProvider;

public class ProviderSet {
    public final Set<ValueProvider> pending = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> values;
}
