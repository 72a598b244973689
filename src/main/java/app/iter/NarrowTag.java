/*
 * Abstract base that only forwards its int argument to the BitmapUtils constructor; ExtraSizeTag
 * extends it.
 */
package app.iter;

import firebase.timestamp.BitmapUtils;

public abstract class NarrowTag extends BitmapUtils
{
    public NarrowTag
            (
                    int lockflags
            )
    {

        super
                (
                        ( lockflags
                        )
                );
    }
}
