// Stand-in for Digital Turbine Ignite's shared log holder under a renamed name: no logger is set.
package app.ignite.log;

import com.fyber.inneractive.sdk.ignite.k;

public class IgniteLog {
    public static final IgniteLog shared = new IgniteLog();

    public k logger;
}
