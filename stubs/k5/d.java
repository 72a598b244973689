// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Time provider.
package k5;

public class d {
    public long a() {
        return System.currentTimeMillis();
    }
}
