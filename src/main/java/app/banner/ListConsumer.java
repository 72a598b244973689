/*
 * Kotlin Function1 callback that hands the list it receives to NewPageAdapter.setPatterns and
 * returns Unit. Both branches do the same, whatever the index.
 */
package app.banner;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.ixtafen.color.main.NewPageAdapter;

public final class ListConsumer implements Function1 {
    public final int index;
    public final NewPageAdapter target;

    public ListConsumer(NewPageAdapter newPageAdapter, int i10) {
        this.index = i10;
        this.target = newPageAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a List throws ClassCastException here.
        List list = (List) obj;
        switch (this.index) {
            case 0:
                this.target.setPatterns(list);
                return Unit.INSTANCE;
            default:
                this.target.setPatterns(list);
                return Unit.INSTANCE;
        }
    }
}
