/*
 * Sprite with short coordinates, a symbol, a score and a timer. move shifts the position, and
 * equals considers only posX and posY.
 */
package app.game.board;

public final class MovableSprite
{
    public short posX, posY;

    public char symbol;

    public int score, timer;

    public final boolean move(short x, short y) {
        // Bounds are tested before the shift, so a sprite at 384 can still step beyond it. With
        // posX 384 and x = 10, posX becomes 394 and this call returns false; the next call returns
        // true and leaves the position unchanged.
        if (
                (
                        ((posY >= 0) && (posY <= 384)) &&
                                ((posX >= 0) && (posX <= 384))
                )
                )
        {
            posX += x;
            posY += y;
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object object) {

        return (
                object instanceof MovableSprite
        ) && ((
                (MovableSprite)object
        ).posX == posX) && ((
                (MovableSprite)object
        ).posY == posY);

    }
}
