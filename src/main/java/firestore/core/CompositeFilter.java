/*
 * Combines child filters with AND (operator 1) or OR (operator 2), and supplies matching, a
 * canonical id and a cached flat list of leaf filters. Matching stops at the first child that
 * decides the result, the id encodes the operator and children, and equality compares the operator
 * and the ordered child list.
 */
package firestore.core;

import android.text.TextUtils;

import indexing.EcLevelIndexer;
import model.Document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CompositeFilter extends Filter {
    public final ArrayList filters;
    // 1: AND, 2: OR
    public final int operator;
    /**
     * Filled on the first getFlattenedFilters call and reused afterwards; no method here changes
     * filters, so the cache stays current.
     */
    public ArrayList flattened;

    public CompositeFilter(List list, int operator) {
        // Copies the list, so later changes to the caller's list do not reach this filter.
        this.filters = new ArrayList(list);
        this.operator = operator;
    }

    @Override
    public final String canonicalId() {
        StringBuilder sb = new StringBuilder();
        // Ends true only when the iterator runs out without meeting a composite child and the
        // operator is AND; any composite child breaks out with false.
        boolean z = false;
        Iterator it = this.filters.iterator();
        // A conjunction without nested composite filters is written as the plain ids in a row.
        while (true) {
            if (it.hasNext()) {
                if (!(((Filter) it.next()) instanceof CompositeFilter)) {
                    continue;
                }
            } else if (isConjunction()) {
                z = true;
                break;
            }
            break;
        }

        ArrayList arrayList = this.filters;
        if (z) {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                sb.append(((Filter) it2.next()).canonicalId());
            }
            return sb.toString();
        }

        // Otherwise the operator prefix wraps the children, joined by commas through their
        // toString, which for composite children is their canonical id; e.g. AND of a leaf and an
        // OR gives and(leaf,or(...)). An empty AND gives an empty string, an empty OR gives or().
        String str2;
        if (this.operator != 1) {
            if (this.operator != 2) {
                // Any operator other than 1 or 2 ends in a NullPointerException here.
                throw null;
            }
            str2 = "or";
        } else {
            str2 = "and";
        }

        return sb.append(str2.concat("(")).append(TextUtils.join(",", arrayList)).append(")").toString();
    }

    @Override
    public final List getFilters() {
        return Collections.unmodifiableList(this.filters);
    }

    public final List getFlattenedFilters() {
        ArrayList arrayList = this.flattened;
        if (arrayList != null) {
            return Collections.unmodifiableList(arrayList);
        }

        this.flattened = new ArrayList();
        Iterator it = this.filters.iterator();
        while (it.hasNext()){
            this.flattened.addAll(((Filter) it.next()).getFlattenedFilters());
        }

        return Collections.unmodifiableList(this.flattened);
    }

    @Override
    public final boolean matches(Document document) {
        // AND fails at the first non-matching child and passes an empty list; OR passes at the
        // first matching child and fails an empty list.
        boolean z = false;
        boolean isConjunction = isConjunction();
        ArrayList arrayList = this.filters;
        Iterator it = arrayList.iterator();
        if (isConjunction){
            while (it.hasNext()){
                if (!((Filter)it.next()).matches(document)) return false;
            }
            z = true;
        } else {
            while (it.hasNext()) {
                if (((Filter)it.next()).matches(document)) return true;
            }
        }
        return z;
    }

    public final boolean isConjunction() {
        return this.operator == 1;
    }

    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof CompositeFilter)) {
            CompositeFilter compositeFilter = (CompositeFilter)obj;
            if (this.operator == compositeFilter.operator && this.filters.equals(compositeFilter.filters)){
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Built from the same filters and operator that equals compares, so equal filters hash
        // equally.
        return this.filters.hashCode() + ((EcLevelIndexer.ordinal(this.operator) + 1147) * 31);
    }

    public final String toString() {
        return canonicalId();
    }
}
