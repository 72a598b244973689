// Stands in for Guava's MultimapBuilder.hashKeys() builder under the name the renaming build gave
// it: the key map is a HashMap.
package collect;

import java.util.HashMap;
import java.util.Map;

public final class BannerPagerAdapter extends ThreadPool {
    @Override
    public Map createMap() {
        return new HashMap();
    }
}
