/*
 * Keeps the state of one suspended RequestExecutor.executeStage call (a saved executor and
 * ExecutorStage, plus label and result). It resumes by re-entering executeStage with a null stage
 * and this object.
 */
package coroutine;

import f8.c;

public final class ExecuteStageContinuation extends c {
    public RequestExecutor L$0;
    public ExecutorStage L$1;
    public Object result;
    public final RequestExecutor this$0;
    public int label;

    public ExecuteStageContinuation(RequestExecutor executor, d8.d completion) {
        super(completion);
        this.this$0 = executor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend function resumes instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.executeStage(null, this);
    }
}
