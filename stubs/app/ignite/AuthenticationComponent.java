// Stand-in for Digital Turbine Ignite's authentication component (not on Maven Central): no Ignite service is bound here.
package app.ignite;

public class AuthenticationComponent {
    public final Service service = new Service();
    public app.version.ServiceVersion serviceVersion;

    public boolean isConnected() {
        return false;
    }

    public static class Service {
        public String version() {
            return "{}";
        }
    }
}
