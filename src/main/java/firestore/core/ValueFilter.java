/*
 * Matches a document by comparing one field against the filter's value, with kind choosing among
 * three array tests; a field that is missing or, for the first two tests, not an array never
 * matches.
 */
package firestore.core;

import model.Document;
import model.FieldPath;
import model.ValueUtil;
import proto.FieldValue;

import java.util.Iterator;

public final class ValueFilter extends FieldFilter {
    // 0: the field's array shares an element with the value's array,
    // 1: the field's array contains the value,
    // otherwise: the field is present and not in the value's array.
    public final int kind;

    public ValueFilter(FieldPath field, FeedbackData operator, FieldValue value, int kind) {
        super(field, operator, value);
        this.kind = kind;
    }

    @Override
    public boolean matches(Document document) {
        switch (kind) {
            case 0: {
                // Stops at the first field element found in the value's array; e.g. field [1,2]
                // against value [2,3] matches at 2.
                FieldValue fieldValue = document.data.get(this.field);
                boolean z = false;
                if (ValueUtil.isArray(fieldValue)) {
                    Iterator<FieldValue> it = fieldValue.getArrayValue().getValuesList().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (ValueUtil.contains(this.value.getArrayValue(), it.next())) {
                            z = true;
                            break;
                        }
                    }
                }
                return z;
            }
            case 1: {
                FieldValue fieldValue = document.data.get(this.field);
                return ValueUtil.isArray(fieldValue) && ValueUtil.contains(fieldValue.getArrayValue(), this.value);
            }
            default: {
                FieldValue fieldValue = this.value;
                boolean z = false;
                // A null inside the value's array makes every document fail this test.
                if (ValueUtil.contains(fieldValue.getArrayValue(), ValueUtil.NULL_VALUE)){
                    return false;
                } else {
                    FieldValue fieldValue2 = document.data.get(this.field);

                    // A missing field fails; e.g. value [a,b] matches a field holding c but not
                    // one holding a.
                    if (fieldValue2 == null || ValueUtil.contains(fieldValue.getArrayValue(), fieldValue2)){
                        return false;
                    } else {
                        z = true;
                    }
                }
                return z;
            }
        }
    }
}
