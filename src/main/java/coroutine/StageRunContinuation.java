package coroutine;

import f8.c;

/**
 * Saved state of ExecutorStage.run across a suspension, with the executor kept in L$1.
 */
public final class StageRunContinuation extends c {
    public ExecutorStage L$0;
    public RequestExecutor L$1;
    public Object result;
    public final ExecutorStage this$0;
    public int label;

    public StageRunContinuation(ExecutorStage stage, d8.d completion) {
        super(completion);
        this.this$0 = stage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend function resumes instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // Re-enters run so it continues from the stored label.
        return this.this$0.run(null, this);
    }
}
