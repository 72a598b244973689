/*
 * A subclass of d4.b_2 that only passes its int argument to the superclass constructor.
 */
package core.streams;

public final class Block extends d4.b_2 {
    public Block(int encoded) {
        super(encoded);
    }
}
