// Stand-in for gRPC's SecurityLevel under a renamed name.
package app.rpc;

public enum WorkColumnInfo {
    NONE, INTEGRITY, PRIVACY_AND_INTEGRITY
}
