/*
 * Filters a fixed set of series by a typed prefix and sends the matches to the view. The
 * constructor registers this presenter with the view. Every query clears and refills one reused
 * set, and a query with no match sends an empty set instead.
 */
package com.ixtafen.color.search;

import com.ixtafen.color.data.Series;
import com.ixtafen.util.LocalizeUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SearchPresenter implements SearchContract.Presenter{
    private SearchContract.View2 searchView;
    private Set<Series> allSeries;
    private Set<Series> tempList;

    public SearchPresenter(SearchContract.View2 searchView, Set<Series> allSeries){
        this.searchView = searchView;
        this.allSeries = allSeries;
        tempList = new HashSet<>();
        searchView.setPresenter(this);
    }

    @Override
    public void query(String key) {
        // The view receives this same set instance on every query, so it changes when the next
        // query runs.
        tempList.clear();
        for(Series series : allSeries) {
            // This is a case-insensitive prefix match on the localized name, so "Ro" matches
            // "rose" but not "arrow", and an empty key matches every series.
            if (LocalizeUtils.getLocalString(series.name).toLowerCase().startsWith(key.toLowerCase())) {
                tempList.add(series);
            }
        }
        // When nothing matches, the view is given an empty result.
        if(tempList.size() > 0){
            searchView.showQueryResult(tempList);
        } else {
            clearResult();
        }
    }

    public void clearResult(){
        // The view receives an immutable empty set.
        searchView.showQueryResult(Collections.<Series>emptySet());
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
