// Stand-in for a renamed kotlinx.serialization kind holder: d is the enum kind.
package P8;

import kotlinx.serialization.descriptors.SerialKind;

public final class j_2 {
    public static final SerialKind d = SerialKind.ENUM.INSTANCE;
}
