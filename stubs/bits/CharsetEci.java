// Stands in for ZXing's CharacterSetECI (renamed bits.CharsetEci): the ECI values of a character set by
// its name; names and values come from ZXing's own table.
package bits;

import com.google.zxing.common.CharacterSetECI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class CharsetEci {
    public static final Map<String, CharsetEci> byName = new HashMap<>();

    public final int[] values;

    private CharsetEci(int value) {
        this.values = new int[] {value};
    }

    private static void register(String name) {
        CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByName(name);
        if (eci != null && !byName.containsKey(name)) {
            byName.put(name, new CharsetEci(eci.getValue()));
        }
    }

    static {
        for (CharacterSetECI eci : CharacterSetECI.values()) {
            register(eci.name());
        }
        for (Charset charset : Charset.availableCharsets().values()) {
            register(charset.name());
            for (String alias : charset.aliases()) {
                register(alias);
            }
        }
    }
}
