// Stand-in for Kotlin's ContinuationInterceptor under a renamed name.
package d8;

public interface f extends g_2 {
}
