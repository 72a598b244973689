/*
 * Continuation object for StreamSource.read. invokeSuspend stores the resumed value in result,
 * marks label, and calls read again with this same object.
 */
package core.streams;

/**
 * Continuation used by {@link StreamSource#read}.
 */
public final class ResumeContinuation extends f8.c {
    public final StreamSource owner;

    public ResumeContinuation(StreamSource owner, d8.d completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the lower bits; for example, a
        // label of 2 becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        return owner.read(this);
    }
}
