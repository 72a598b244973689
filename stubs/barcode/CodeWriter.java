// Stands in for ZXing's Writer interface (renamed barcode.CodeWriter).
package barcode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;
import java.util.EnumMap;

public interface CodeWriter {
    BitMatrix encode(String contents, int format, EnumMap<?, ?> hints) throws WriterException;
}
