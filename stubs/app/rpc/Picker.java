// Stand-in for gRPC's SubchannelPicker under a renamed name, carried only.
package app.rpc;

public class Picker {
}
