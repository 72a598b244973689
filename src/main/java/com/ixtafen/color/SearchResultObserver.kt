/*
 * Receives the results of a search for query and fills SearchFragment with two lists: documents
 * from the first result and tab items from the second result's hits. When isSubscribed is false,
 * both lists start with a type 6 item, and the documents may get a type 5 header once per
 * fragment. For isVip users with real tab results, the tabs are parked in pendingItems, and
 * listItems shows only the optional type 6 item and a type 9 item. Completion and errors both hide
 * the loading indicator.
 */
package com.ixtafen.color

import android.view.View
import com.inapp.incolor.R
import logging.AppLogger
import app.reactive.AbstractSubscriber
import search.SearchState
import kotlin.math.ceil

class SearchResultObserver(
    val searchFragment: SearchFragment,
    val query: String
) : AbstractSubscriber<Any?>() {

    override fun onCompleted() {
        searchFragment.loadingIndicator.visibility = View.GONE
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        onCompleted()
    }

    override fun onNext(o: Any?) {
        // Only an array of exactly two results is used. Null or any other size takes the empty
        // branch.
        val results = o as Array<SearchHttpRequest.Result>?
        val isVip = searchFragment.subscriptionManager.isSubscribed(searchFragment.activity)
        if (!isVip) {
            AnalyticsTracker.getInstance().recordSubscriptionExposure("search_page_entrance")
        }
        searchFragment.radioGroupContainer.visibility = View.VISIBLE
        if (results != null && results.size == 2) {
            val result1 = results[0].hits
            var skip = 0
            val listDocs = ArrayList<ItemInfo>()
            val listTabs = ArrayList<ItemInfo>()
            if (!isVip) {
                listDocs.add(ItemInfo(6))
                listTabs.add(ItemInfo(6))
            }
            if (result1 != null && result1.size > 0) {
                // Returns a skip count, which is later subtracted from found in the analytics
                // amount.
                skip = SearchFragment.appendSearchResults(searchFragment, result1, listDocs, true, isVip)
                val size = listDocs.size
                // The header goes in only once per fragment, and only when this batch fits within
                // one page.
                if (!searchFragment.headerAdded && size != 0 && size <= searchFragment.pageSize) {
                    // Avoids adding a header when the only item is the type 6 item.
                    if (listDocs[0].type != 6 || size > 1) {
                        searchFragment.headerAdded = true
                        listDocs.add(ItemInfo(5))
                    }
                }
            }
            val result2 = results[1].hits
            if (result2 != null) {
                for (hit in result2) {
                    val doc = hit.document
                    val item = ItemInfo(3, doc.name)
                    item.label = doc.id
                    listTabs.add(item)
                }
            }
            searchFragment.pageItems = listDocs
            // True when the tabs hold nothing, or only the type 6 item.
            val empty1 = listTabs.isEmpty() || (listTabs.size == 1 && listTabs[0].type == 6)
            if (searchFragment.subscriptionManager.isVip(searchFragment.activity) && !empty1) {
                searchFragment.listItems = ArrayList<ItemInfo>()
                if (listTabs[0].type == 6) {
                    searchFragment.listItems.add(listTabs.removeAt(0))
                }
                searchFragment.listItems.add(ItemInfo(9))
                searchFragment.pendingItems = listTabs
            } else {
                searchFragment.listItems = listTabs
            }
            // Page counts use 32 per page, rounded up; for example, 65 found gives 3 pages.
            searchFragment.startPage = ceil(results[0].found / 32f).toInt()
            searchFragment.lastPage = ceil(results[1].found / 32f).toInt()

            // The empty view shows when the documents hold nothing, or only the type 6 item.
            searchFragment.emptyContainer.visibility =
                if (listDocs.isEmpty() || listDocs.size == 1 && listDocs[0].type == 6) View.VISIBLE else View.GONE
            searchFragment.adapter.setItems(listDocs)
            if (listDocs.isNotEmpty()) {
                searchFragment.recyclerView.postDelayed(ActivityTask(this, 13), 200)
            }
            searchFragment.radioGroup.check(R.id.page)
            val state = SearchState(1)
            searchFragment.pendingTask = state
            state.query = query
            state.found = results[0].found
            searchFragment.create.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().sendEvent("search", HashMap<String, Any>().apply {
                // For example, with 100 found and 4 skipped, the amount sent is 96.
                this["amount"] = results[0].found - skip
            })
            AppLogger.log(
                "pageMaxPage:" + searchFragment.startPage + "/" + results[0].found + " skip:" + skip + " personMaxPage:" + searchFragment.lastPage + "/" + results[1].found
            )
        } else {
            // Clears the list and shows the empty view when results are missing or malformed.
            searchFragment.adapter.setItems(null)
            searchFragment.emptyContainer.visibility = View.VISIBLE
        }
    }

}
