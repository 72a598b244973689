package search;

/**
 * One search as it is reported when it ends: its query, the count found and its state (1 once a
 * result was opened).
 */
public final class SearchState {
    public int state;
    public String query;
    public int found;

    public SearchState(int state) {
        this.state = state;
    }
}
