// Stands in for RxJava's Action interface (renamed tasks.Task).
package tasks;

public interface Task {
    void run();
}
