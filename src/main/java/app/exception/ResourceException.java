/*
 * Exception that carries only a message and extends BaseException.
 */
package app.exception;

import firebase.timestamp.BaseException;

public final class ResourceException extends BaseException {
    public ResourceException(String message) {
        super(message);
    }
}
