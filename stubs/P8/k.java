// Stand-in for a renamed kotlinx.serialization kind holder: f is the object kind.
package P8;

import kotlinx.serialization.descriptors.SerialKind;

public final class k {
    public static final SerialKind f = kotlinx.serialization.descriptors.StructureKind.OBJECT.INSTANCE;
}
