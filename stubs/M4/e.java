// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Tree visitor (path, value, accumulator).
package M4;

public interface e<T, R> {
    R n(J4.g_2 path, T value, R accumulator);
}
