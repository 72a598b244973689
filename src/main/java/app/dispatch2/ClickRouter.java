/*
 * Serves as one click listener class for eight behaviours: each click forwards the stored
 * Function1 and the clicked view to a static Ug method that kind selects.
 */
package app.dispatch2;

import android.view.View;

import com.inmobi.media.Ug;

import kotlin.jvm.functions.Function1;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Function1 target;

    /**
     * The kind is not range-checked here; values outside 0 to 6 fall through to the last branch.
     */
    public ClickRouter(Function1 function1, int i) {
        this.kind = i;
        this.target = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 6 map in order to Ug.a through Ug.g, so kind 3 calls Ug.d; anything else, for
        // example 7 or -1, calls Ug.h.
        switch (this.kind) {
            case 0:
                Ug.a(this.target, view);
                return;
            case 1:
                Ug.b(this.target, view);
                return;
            case 2:
                Ug.c(this.target, view);
                return;
            case 3:
                Ug.d(this.target, view);
                return;
            case 4:
                Ug.e(this.target, view);
                return;
            case 5:
                Ug.f(this.target, view);
                return;
            case 6:
                Ug.g(this.target, view);
                return;
            default:
                Ug.h(this.target, view);
                return;
        }
    }
}
