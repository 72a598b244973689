// Stand-in for gRPC's outlier detection config under a renamed name.
package app.detection;

public class DetectionConfig {
    public Long baseEjectionTime = 30000L;
    public Long maxEjectionTime = 300000L;
    public Object primarySettings;
    public Object secondarySettings;
}
