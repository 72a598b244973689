// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Transaction completion callback (encoded result, tag).
package H4;

public interface x_2 {
    void b(String encodedResult, String tag);
}
