// Stand-in for Kotlin's Function0 under a renamed name.
package o8;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    Object invoke();
}
