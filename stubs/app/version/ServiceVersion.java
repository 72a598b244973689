// Stand-in for Digital Turbine Ignite's service version.
package app.version;

public class ServiceVersion {
    public final boolean supported;
    public final String version;

    public ServiceVersion(boolean supported, String version) {
        this.supported = supported;
        this.version = version;
    }
}
