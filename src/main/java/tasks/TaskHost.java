package tasks;

/**
 * What a task of the "my works" tab works for: the fragment, its context, and the file a print
 * task makes.
 */
public final class TaskHost {
    public final Object fragment;
    public final Object context;
    public Object file;

    public TaskHost(Object fragment, Object context) {
        this.fragment = fragment;
        this.context = context;
    }
}
