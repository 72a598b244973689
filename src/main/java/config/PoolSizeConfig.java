package config;

/**
 * The holder GsonProvider keeps beside its factory; made with a kind, it has no member that is
 * called.
 */
public final class PoolSizeConfig {
    public final int kind;

    public PoolSizeConfig(int kind) {
        this.kind = kind;
    }
}
