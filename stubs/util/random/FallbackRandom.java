// Stands in for the Kotlin standard library's FallbackThreadLocalRandom (kotlin.random) under the
// name the renaming build gave it: one java.util.Random per thread, for Android before API 34.
package util.random;

public final class FallbackRandom extends PlatformRandom {
    private final ThreadLocal<java.util.Random> implStorage = ThreadLocal.withInitial(java.util.Random::new);

    @Override
    public java.util.Random getImpl() {
        return implStorage.get();
    }
}
