/*
 * View contract the presenter drives: it shows a list of patterns, toggles the loading state and
 * receives the presenter through onResult.
 */
package book;

import com.ixtafen.color.ResultCallback;
import com.ixtafen.color.data.Pattern;

import java.util.List;

public interface PatternsView extends ResultCallback {

    void showPatterns(List<Pattern> patterns);

    void setLoading(boolean loading);

    void onResult(Object result);
}
