// Stand-in for an item set a RemoteCallback hands out, under a renamed name.
package sortedsets;

public class ItemSet {
}
