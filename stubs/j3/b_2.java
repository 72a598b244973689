// Stand-in for Google datatransport's SynchronizationGuard.CriticalSection under its renamed name.
package j3;

public interface b_2 {
    Object execute();
}
