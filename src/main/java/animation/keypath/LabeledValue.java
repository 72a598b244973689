/*
 * Holds a key and a value; the constructor never stores its middle argument.
 */
package animation.keypath;

public final class LabeledValue {
    public final String key;
    public final String value;

    public LabeledValue(String str, String str2, String str3) {
        this.key = str;
        this.value = str3;
    }
}
