// Stand-in for Google datatransport's EventStoreConfig under its renamed name: the store's size limit and row blob limit.
package i3;

public class a_2 {
    public static final a_2 f = new a_2(10485760L, 81920);

    public final long a;
    public final int e;

    public a_2(long maxStorageSizeInBytes, int maxBlobByteSizePerRow) {
        this.a = maxStorageSizeInBytes;
        this.e = maxBlobByteSizePerRow;
    }
}
