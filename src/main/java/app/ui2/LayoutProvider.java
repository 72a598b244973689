/*
 * Contract for a page that supplies its view, its layout id and a refresh.
 */
package app.ui2;

import android.view.View;

public interface LayoutProvider {

    View getView();

    void refresh();

    int getLayoutId();
}
