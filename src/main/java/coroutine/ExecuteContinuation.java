/*
 * Keeps the state of one suspended RequestExecutor.execute call in typed fields plus label and
 * result. It resumes by calling execute again on the executor given at construction, with this
 * object as the final argument.
 */
package coroutine;

import app.request.ImageOptions;
import app.request.RequestKey;
import chunk.ByteChunk;
import chunk.ChunkCursor;
import f8.c;

public final class ExecuteContinuation extends c {
    public RequestExecutor L$0;
    public ByteChunk L$1;
    public ImageOptions L$2;
    public Object L$3;
    public RequestKey L$4;
    public ChunkCursor L$5;
    public int I$0;
    public int label;
    public Object result;
    public final RequestExecutor this$0;

    public ExecuteContinuation(RequestExecutor executor, d8.d completion) {
        super(completion);
        this.this$0 = executor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend function resumes instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // Every regular argument is null and only this object is passed; whatever execute returns
        // is handed straight back.
        return this.this$0.execute(null, null, null, null, null, this);
    }
}
