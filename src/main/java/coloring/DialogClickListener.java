package coloring;

/**
 * The type of the main adapter's listener field. Nothing in the program sets or calls it, so it
 * declares no member.
 */
public interface DialogClickListener {
}
