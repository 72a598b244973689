/*
 * Parses an HTML string into styled Spanned text through Html.fromHtml with flag value 0, the
 * legacy mode.
 */
package app.text;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlUtils {
    public static Spanned fromHtml(String src) {
        return Html.fromHtml(src, 0);
    }
}
