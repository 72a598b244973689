// Stand-in for RxJava 1's Func1 under its renamed name (call renamed call_2).
package s9;

public interface d {
    Object call_2(Object value);
}
