package app.lists;

/**
 * A list row's holder with the listener its item clicks go to.
 */
public class ListHolder {
    public Object listener;

    public ListHolder(Object listener) {
        this.listener = listener;
    }
}
