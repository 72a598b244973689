// Stand-in for Digital Turbine's error codes.
package app.errors;

public enum ErrorCode {
    ONE_DT_GENERAL_ERROR
}
