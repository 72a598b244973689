// Stand-in for gRPC's StatusRuntimeException under a renamed name: a message and a status code.
package errors;

public class ServiceException extends RuntimeException {
    public final int code;

    public ServiceException(String message, int code) {
        super(message);
        this.code = code;
    }
}
