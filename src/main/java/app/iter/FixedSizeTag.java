/*
 * Declares two shared constants, SMALL and LARGE, each built with 12. The constructor passes its
 * argument straight to BitmapUtils.
 */
package app.iter;

import firebase.timestamp.BitmapUtils;

public final class FixedSizeTag extends BitmapUtils
{
    public FixedSizeTag
            (
                    int magnum
            )
    {
        super
                (
                        magnum
                );
    }

    public static final FixedSizeTag
            SMALL = new FixedSizeTag(
            12
    ),
            LARGE = new FixedSizeTag(
            12
    )
            ;
}
