// Stands in for ZXing's Writer interface (renamed barcode.CodeWriter).
package barcode;

import bits.BitGrid;
import com.google.zxing.WriterException;
import java.util.EnumMap;

public interface CodeWriter {
    BitGrid encode(String contents, int format, EnumMap<?, ?> hints) throws WriterException;
}
