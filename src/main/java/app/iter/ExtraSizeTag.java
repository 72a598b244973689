/*
 * Declares four shared ExtraSizeTag constants, each constructed with 12, which is passed unchanged
 * through NarrowTag to the BitmapUtils constructor.
 */
package app.iter;

public final class ExtraSizeTag extends NarrowTag
{
    public ExtraSizeTag(final int lsb)
    {
        super
                (
                        (lsb)
                );
    }

    public static final ExtraSizeTag
            TINY = new ExtraSizeTag(
            12
    ),
            MEDIUM = new ExtraSizeTag(
            12
    ),
            HUGE = new ExtraSizeTag(
            12
    ),
            JUMBO = new ExtraSizeTag(
            12
    )
            ;
}
