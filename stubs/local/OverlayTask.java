// Stand-in for Firestore's overlay-building task under a renamed name.
package local;

public interface OverlayTask extends Runnable {
}
