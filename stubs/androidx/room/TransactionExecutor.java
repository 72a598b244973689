// Stand-in for Room (not in this build): the transaction executor's renamed step runs the task.
package androidx.room;

public class TransactionExecutor {
    public static void a(Runnable command, TransactionExecutor executor) {
        command.run();
    }
}
