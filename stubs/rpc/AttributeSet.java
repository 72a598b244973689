// Stand-in for gRPC's Attributes under a renamed name.
package rpc;

public class AttributeSet {
}
