/*
 * Keeps the state of one suspended RequestExecutor.executeWithTask call: an executor, an
 * ActivityTask, a byte chunk, image options, an object, a request key, a chunk cursor and an int,
 * plus label and result.
 */
package coroutine;

import app.drawable.ActivityTask;
import app.request.ImageOptions;
import app.request.RequestKey;
import chunk.ByteChunk;
import chunk.ChunkCursor;
import f8.c;

public final class ExecuteWithTaskContinuation extends c {
    public RequestExecutor L$0;
    public ActivityTask L$1;
    public ByteChunk L$2;
    public ImageOptions L$3;
    public Object L$4;
    public RequestKey L$5;
    public ChunkCursor L$6;
    public int I$0;
    public Object result;
    public final RequestExecutor this$0;
    public int label;

    public ExecuteWithTaskContinuation(RequestExecutor executor, d8.d completion) {
        super(completion);
        this.this$0 = executor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend function resumes instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // executeWithTask is static, so the owning executor is passed explicitly as its first
        // argument, followed by six nulls and this object.
        return RequestExecutor.executeWithTask(this.this$0, null, null, null, null, null, null, this);
    }
}
