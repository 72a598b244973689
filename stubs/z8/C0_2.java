// Stand-in for kotlinx.coroutines' ThreadContextElement under a renamed name.
package z8;

public interface C0_2 extends d8.g_2 {
    Object updateThreadContext(d8.i context);
}
