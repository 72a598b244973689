/*
 * Callback that receives the Pattern a user clicked.
 */
package app.ai.generation;

import com.ixtafen.color.data.Pattern;

public interface PatternClickListener {
    void onPatternClick(Pattern pattern);
}
