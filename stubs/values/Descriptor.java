// Stand-in for a keyed descriptor that resolves the value stored for a key, under a renamed name.
package values;

public interface Descriptor {
    Object resolve(Descriptor key);
}
