/*
 * Immutable text settings: character list, justification, size, font name and text. The list is
 * stored as passed, not copied.
 */
package animation.keypath;

import androidx.compose.animation.PairKeys;

import java.util.ArrayList;
import java.util.List;

public final class TextDocument {
    public final List characters;
    public final char justification;
    public final double size;
    public final String fontName;
    public final String text;

    public TextDocument(ArrayList arrayList, char c10, double d10, String str, String str2) {
        this.characters = arrayList;
        this.justification = c10;
        this.size = d10;
        this.fontName = str;
        this.text = str2;
    }

    @Override
    public final int hashCode() {
        // Only fontName, justification and text feed the hash, through PairKeys.e; characters and
        // size have no effect.
        return this.fontName.hashCode() + PairKeys.e(this.justification * 31, 31, this.text);
    }
}
