// Stands in for the Kotlin standard library's PlatformThreadLocalRandom (kotlin.random.jdk8) under
// the name the renaming build gave it: draws from ThreadLocalRandom.
package platform;

import java.util.concurrent.ThreadLocalRandom;

import util.random.PlatformRandom;

public final class DefaultPlatformRandom extends PlatformRandom {
    @Override
    public java.util.Random getImpl() {
        return ThreadLocalRandom.current();
    }

    @Override
    public int nextInt(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public long nextLong(long from, long until) {
        return ThreadLocalRandom.current().nextLong(from, until);
    }
}
