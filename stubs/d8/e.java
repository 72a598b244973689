// Stand-in for Kotlin's ContinuationInterceptor key under a renamed name.
package d8;

public final class e {
    public static final h b = new h() {
    };
}
