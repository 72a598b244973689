/*
 * A callback of type o8.a_2 whose job depends on which constructor ran, as recorded in kind. Kind
 * 0 runs a RealmTransaction built with 10 on the given ArtworkRecord inside the default Realm,
 * closes the Realm, and refreshes that row of a PictureAdapter. Kind 1 builds an array of OBJECT
 * serial descriptors.
 */
package app.color.ui;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

public final class Task2 implements o8.a_2 {
    public final int position;
    public final Object source;
    public final Object target;
    public final int kind;

    public Task2(int position, String serialName, R8.x_2 names) {
        this.kind = 1;
        this.position = position;
        this.target = serialName;
        this.source = names;
    }

    public Task2(PictureAdapter pictureAdapter, int position, ArtworkRecord artwork) {
        this.kind = 0;
        this.target  = pictureAdapter;
        this.position = position;
        this.source  = artwork;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0: {
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                realm.executeTransaction(new app.transactions.RealmTransaction((ArtworkRecord) this.source, 10));
                realm.close();
                ((PictureAdapter) this.target).notifyItemChanged(this.position);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int n = this.position;
                // position is the element count here, so 0 gives an empty array, and names.e must
                // hold at least that many entries. For example, serialName "Color", e of
                // {"Red","Blue"} and position 2 give descriptors named "Color.Red" and
                // "Color.Blue".
                SerialDescriptor[] result = new SerialDescriptor[n];
                for (int i = 0; i < n; i++) {
                    result[i] = com.moloco.sdk.internal.publisher.MergedHelpers.buildSerialDescriptor((String) this.target + "." + ((R8.x_2) this.source).e[i],
                            StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
                }
                return result;
            }
        }
    }
}
