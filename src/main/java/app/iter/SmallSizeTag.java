/*
 * Declares two shared constants, PRIMARY and SECONDARY, both built with 12 and forwarded through
 * SizedTag to BitmapUtils.
 */
package app.iter;

public final class SmallSizeTag extends SizedTag
{
    public SmallSizeTag(final int msb)
    {
        super
                (
                        msb
                );
    }

    public static final SmallSizeTag
            PRIMARY = new SmallSizeTag(
            12
    ),
            SECONDARY = new SmallSizeTag(
                   12
            )
            ;
}
