/*
 * Appends search results to a list shared with the SearchFragment's adapter. For a non-null result
 * with found above zero, it adds one item of type 4, then one type-1 item per hit holding the
 * document's id and q. Otherwise it adds nothing, and errors are only printed.
 */
package com.ixtafen.color;

import java.util.ArrayList;
import java.util.List;

import app.reactive.AbstractSubscriber;

public final class SearchResultSubscriber2 extends AbstractSubscriber {
        public final SearchFragment fragment;
        public final List<ItemInfo> list;

        public SearchResultSubscriber2(SearchFragment fragment, ArrayList<ItemInfo> list) {
            this.fragment = fragment;
            this.list = list;
        }

        public void onNext(SearchHttpRequest.Result result) {
            if(result != null && result.found > 0) {
                int start = list.size();
                list.add(new ItemInfo(4));

                SearchHttpRequest.Hit[] hits = result.hits;
                for(SearchHttpRequest.Hit hit: hits) {
                    SearchHttpRequest.Doc doc = hit.document;
                    ItemInfo item = new ItemInfo(1);
                    item.key = doc.id;
                    item.text = doc.q;
                    list.add(item);
                }
                // An empty list before this batch means the whole list is handed to the adapter;
                // otherwise only the new range is announced. For example, 5 existing items plus 3
                // hits inserts 4 items starting at position 5.
                if(start == 0) {
                    fragment.adapter.setItems(list);
                } else {
                    fragment.adapter.notifyItemRangeInserted(start, list.size() - start);
                }
            }
        }

        @Override
        public void onNext(Object o) {
            onNext((SearchHttpRequest.Result) o);
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public final void onCompleted() {

        }
    }
