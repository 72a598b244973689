// Stand-in for Digital Turbine's error reasons under a renamed name.
package app.ignite.report;

public enum ErrorReason {
    IGNITE_SERVICE_UNAVAILABLE
}
