/*
 * Record with two constructors. One stores an id, a position and four untyped objects as given.
 * The other takes int-array target and source and a string plan, creates one visited flag per
 * source element, and sets position to 0.
 */
package app.share;

public final class ShareRequest {
    public final int id;
    public final Object source;
    public int position;
    public final Object target;
    public final Object visited;
    public final Object extra;

    public ShareRequest(int id, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.f source, int position,
            com.moloco.sdk.internal.h target, com.moloco.sdk.internal.ortb.model.m_2 visited,
            com.moloco.sdk.internal.ortb.model.o_2 extra) {
        this.id = id;
        this.source = source;
        this.position = position;
        this.visited = visited;
        this.extra = extra;
        this.target = target;
    }

    public ShareRequest(int id, int[] target, int[] source, String[] plan) {
        this.id = id;
        this.source = source;
        this.target = target;
        this.extra = plan;
        // The flag for index 0 is set right away, so an empty source array throws
        // ArrayIndexOutOfBoundsException.
        this.visited = new boolean[source.length];
        position = 0;
        ((boolean[]) this.visited)[0] = true;
    }
}
