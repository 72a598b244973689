// Stand-in for kotlinx.serialization.json.Json under a renamed name: a holds its configuration.
package S8;

public class c {
    public final Config a;

    public c(Config a) {
        this.a = a;
    }

    // The Json configuration; m: enums are decoded case-insensitively.
    public static class Config {
        public final boolean m;

        public Config(boolean m) {
            this.m = m;
        }
    }
}
