// Stand-in for kotlinx.serialization's cache key (per-descriptor lookups in a map); no member is called.
package app.serialization;

public class Key2 {
}
