// Stand-in for An ad presenter of the renamed SDK build: its ad.
package app.ads;

import android.app.Activity;

public class AdPresenter {
    public Ad ad;

    public interface Ad {
        void show(Activity activity);
    }
}
