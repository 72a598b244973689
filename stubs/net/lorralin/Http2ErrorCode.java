// Stand-in for OkHttp's HTTP/2 error codes.
package net.lorralin;

public enum Http2ErrorCode {
    NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, FLOW_CONTROL_ERROR, REFUSED_STREAM, CANCEL
}
