package ad.card.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * The ad card config: its switch, title, capping (offset, cool-down in seconds, shows per
 * session), the close button's delay in ms and the promoted items, sorted.
 */
public class CardConfig {
    public boolean open;
    public String title;
    public int cdTime;
    public int offset;
    public int maxShow;
    public int loopCount;
    public long closeStartDelay;
    public ArrayList<CardItem> items = new ArrayList<>();
    /** The items whose app is not installed, as of the last refresh. */
    private final ArrayList<CardItem> available = new ArrayList<>();

    /** Keeps only the items whose app is still not installed. */
    public void refresh(Context context) {
        ArrayList<CardItem> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (CardItem item : items) {
            try {
                pm.getPackageInfo(item.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                list.add(item);
            }
        }
        synchronized (available) {
            available.clear();
            available.addAll(list);
        }
    }

    public ArrayList<CardItem> getItems() {
        synchronized (available) {
            return new ArrayList<>(available);
        }
    }

    /** True when the card is switched on and at least one promoted app is not installed. */
    public boolean isAvailable(Activity activity) {
        refresh(activity);
        return open && !getItems().isEmpty();
    }

    /** Moves a clicked item to the end, so the next refresh shows the others first. */
    public void markItem(CardItem item) {
        if (items.remove(item)) {
            items.add(item);
        }
    }
}
