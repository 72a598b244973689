/*
 * Continuation object for AdLoader.load that keeps the state, reader, result and label fields
 * between resumptions.
 */
package app.image.cache;

public final class SuspendingReader extends f8.c {

    public Object state;
    public I8.e reader;
    public Object result;
    public int label;
    public final AdLoader machine;

    public SuspendingReader(AdLoader machine, d8.d completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs the sign bit into label and then re-enters machine.load with this same object, whose
        // result field now holds the resumed value.
        this.label |= Integer.MIN_VALUE;
        return this.machine.load(this);
    }
}
