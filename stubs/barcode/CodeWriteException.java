// Stands in for ZXing's WriterException (renamed barcode.CodeWriteException).
package barcode;

public class CodeWriteException extends Exception {
    public CodeWriteException() {
    }

    public CodeWriteException(String message) {
        super(message);
    }

    public CodeWriteException(Throwable cause) {
        super(cause);
    }
}
