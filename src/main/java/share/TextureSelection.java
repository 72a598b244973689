package share;

/**
 * The share screen's current texture choice: its drawable (-1 for none) and its position in the
 * texture list.
 */
public final class TextureSelection {
    public int textureRes = -1;
    public int textureIndex;
}
