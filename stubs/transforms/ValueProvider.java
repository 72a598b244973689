// Stand-in for javax.inject's Provider under a renamed name.
package transforms;

public interface ValueProvider {
    Object get();
}
