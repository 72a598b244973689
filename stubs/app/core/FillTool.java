// Stand-in for Play services Tasks' cancellation token under a renamed name: whether cancel was asked.
package app.core;

public class FillTool {
    public volatile boolean cancelled;

    public boolean isCancellationRequested() {
        return cancelled;
    }
}
