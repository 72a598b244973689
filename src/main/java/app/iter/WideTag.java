/*
 * Abstract base that forwards its int argument unchanged to BitmapUtils; NineSizeTag builds on it.
 */
package app.iter;

import firebase.timestamp.BitmapUtils;

public abstract class WideTag extends BitmapUtils
{
    public WideTag
            (
                    int magnum
            )
    {
        super(
                (

                        magnum
                )
        );
    }
}
