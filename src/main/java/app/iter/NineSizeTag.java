/*
 * Declares nine shared constants, KEY_1 through KEY_9, each constructed with 12. The constructor
 * passes the value unchanged through WideTag to BitmapUtils, so all nine carry the same argument.
 */
package app.iter;

public final class NineSizeTag extends WideTag {
    public NineSizeTag(final int msb)
    {
        super
                (
                        ( msb
                        )
                );
    }

    public static final NineSizeTag
            KEY_1 = new NineSizeTag(
            12
    ),

    KEY_2 = new NineSizeTag(
            12
    ),

    KEY_3 = new NineSizeTag(
            12
    ),

    KEY_4 = new NineSizeTag(
            12
    ),

    KEY_5 = new NineSizeTag(
            12
    ),

    KEY_6 = new NineSizeTag(
            12
    ),

    KEY_7 = new NineSizeTag(
            12
    ),

    KEY_8 = new NineSizeTag(
            12
    ),

    KEY_9 = new NineSizeTag(
            12
    )
            ;
}
