/*
 * Realm-persisted item with a title, a use count and timestamps. score turns the count and the age
 * into a ranking value.
 */
package app.banner;

import io.realm.RealmObject;

import app.util.AppHelper;

public class ReviewItem extends RealmObject {
    public String title;
    public int count;
    public long createdAt;
    public long updatedAt;

    // Sum of decreasing per-use weights, scaled down by the item's age in days
    public final double score() {
        // The age in days is clamped to at least 1, so zero or negative spans count as one day.
        int max = Math.max(1, AppHelper.calcDaysBetween(realmGet$createdAt(), System.currentTimeMillis()));
        double d10 = 0.0d;
        // Weights fall from (29/30)^2 toward 0 at i = 30, so counts above 30 add nothing.
        for (int i11 = 1; i11 <= Math.min(realmGet$count(), 30); i11++) {
            d10 += Math.pow(1.0d - (i11 / 30.0d), 2.0d);
        }
        // The decay is 0.1 per 14 days. Example: count 2 at 1 day gives (0.9344 + 0.8711) * 0.848,
        // about 1.53.
        return d10 * Math.pow(0.1d, max / 14.0d);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public int realmGet$count() {
        return this.count;
    }

    public long realmGet$createdAt() {
        return this.createdAt;
    }

    public long realmGet$updatedAt() {
        return this.updatedAt;
    }

    public void realmSet$count(int i10) {
        this.count = i10;
    }

    public void realmSet$createdAt(long j10) {
        this.createdAt = j10;
    }

    public void realmSet$updatedAt(long j10) {
        this.updatedAt = j10;
    }

    public ReviewItem() {
        // A Realm proxy subclass gets its object context injected during construction.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
