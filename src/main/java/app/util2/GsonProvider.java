/*
 * Builds a new default Gson on each call; the static pool-size config is created once, when the
 * class loads.
 */
package app.util2;

import config.PoolSizeConfig;

import com.google.gson.Gson;

public abstract class GsonProvider {
    public static final PoolSizeConfig sizer = new PoolSizeConfig(5);

    public static Gson createGson() {
        sizer.getClass();
        return new Gson();
    }
}
