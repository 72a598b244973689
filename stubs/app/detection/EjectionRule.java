// Stand-in for gRPC's outlier ejection algorithm under a renamed name (success-rate or failure-percentage by kind); it ejects nothing here, where no channel runs.
package app.detection;

import app.rpc.ChannelSupport;

public class EjectionRule {
    public final DetectionConfig config;
    public final ChannelSupport logger;
    public final int kind;

    public EjectionRule(DetectionConfig config, ChannelSupport logger, int kind) {
        this.config = config;
        this.logger = logger;
        this.kind = kind;
    }

    public void apply(TrackerMap trackers, Long now) {
    }
}
