package androidx.activity.result;

import kotlin.jvm.functions.Function1;

import util.functional.SingleArgAction;

/**
 * The app's own Rx action under a library package (the renaming build merged them): kinds 8 to
 * 12 hand each value the home screen's loads deliver to their Kotlin function.
 */
public final class FunctionAction implements SingleArgAction {
    public final Function1 function;
    public final int kind;

    public FunctionAction(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void call(Object arg) {
        function.invoke(arg);
    }
}
