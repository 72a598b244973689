// Stand-in for a listener a RemoteCallback keeps, under a renamed name.
package sortedsets;

public interface Listener {
}
