/*
 * Deferred action whose invoke result depends on kind. Kinds 0 to 2 return the classifier of the
 * first KType in the list. Any other kind treats the list as character sequences and returns the
 * sublist without a blank first or last entry. For example, ["", "a", ""] gives start 1 and end 2,
 * so the result is ["a"].
 */
package serial.core;

import actions.Action;
import collections.CollectionUtils;
import collections.FormConstants;
import collections.StreamsKt;

import java.util.List;

import kotlin.reflect.KType;

public final class KTypeThunk implements Action {
    public final int kind;
    public final List types;

    public KTypeThunk(List types, int kind) {
        this.kind = kind;
        this.types = types;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return ((KType) this.types.get(0)).getClassifier();
            }
            case 1: {
                return ((KType) this.types.get(0)).getClassifier();
            }
            case 2: {
                return ((KType) this.types.get(0)).getClassifier();
            }
            default: {
                List list = this.types;
                if (list.isEmpty()) {
                    return FormConstants.EMPTY;
                }
                // Drop a blank first entry and a blank last entry
                int start = ((CharSequence) StreamsKt.first(list)).length() == 0 && list.size() > 1 ? 1 : 0;
                int end = ((CharSequence) StreamsKt.last(list)).length() == 0 ? CollectionUtils.lastIndex(list) : 1 + CollectionUtils.lastIndex(list);
                return list.subList(start, end);
            }
        }
    }
}
