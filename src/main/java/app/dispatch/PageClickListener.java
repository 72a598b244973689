/*
 * Declares one callback that receives the Pattern a click acted on.
 */
package app.dispatch;

import com.ixtafen.color.data.Pattern;

public interface PageClickListener {
    void onPageClick(Pattern pattern);
}
