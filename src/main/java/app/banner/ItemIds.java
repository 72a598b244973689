/*
 * Value object for three int resource ids, with equality and hashing over all three fields.
 */
package app.banner;

import android.support.v4.media.session.JoinHelpers;

public final class ItemIds {
    public final int bgId;
    public final int labelId;
    public final int nameId;

    /**
     * Argument order is bg, name, label, which differs from the field declaration order.
     */
    public ItemIds(int i10, int i11, int i12) {
        this.bgId = i10;
        this.nameId = i11;
        this.labelId = i12;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemIds)) {
            return false;
        }
        ItemIds itemIds = (ItemIds) obj;
        if (this.bgId != itemIds.bgId || this.nameId != itemIds.nameId || this.labelId != itemIds.labelId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: bgId 1, nameId 2, labelId 3 gives (1*31+2)*31+3 = 1026.
        return (((this.bgId * 31) + this.nameId) * 31) + this.labelId;
    }

    @Override
    public final String toString() {
        // The output starts with "Data(" and JoinHelpers.appendNumberAnd appends the label id and
        // the closing parenthesis.
        StringBuilder sb2 = new StringBuilder("Data(bgId=");
        sb2.append(this.bgId);
        sb2.append(", nameId=");
        sb2.append(this.nameId);
        sb2.append(", labelId=");
        return JoinHelpers.appendNumberAnd(sb2, this.labelId, ')');
    }
}
