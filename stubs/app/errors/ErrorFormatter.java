// Stand-in for Digital Turbine's error wrapper under a renamed name: the error with its reason.
package app.errors;

import app.ignite.report.ErrorReason;

public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static Exception describe(Throwable error, ErrorReason reason) {
        return new Exception(reason.name(), error);
    }
}
