/*
 * Abstract base that passes its int argument unchanged to BitmapUtils; SmallSizeTag extends it.
 */
package app.iter;

import firebase.timestamp.BitmapUtils;

public abstract class SizedTag extends BitmapUtils
{
    public SizedTag
            (
                    int scalar
            )
    {
        super
                (
                        scalar
                );
    }
}
