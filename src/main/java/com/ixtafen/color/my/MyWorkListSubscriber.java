/*
 * Receives a pair of artwork lists, merges and sorts them, then splits them between the fragment's
 * works adapter and create adapter. After filling both, it may start a single sync task on the IO
 * scheduler whose result returns on the main thread. The fragment's loading indicator is hidden
 * after a delivery or on error.
 */
package com.ixtafen.color.my;

import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;

import app.color.ui.ArtworkItem;
import sorting.PatternSorter;
import tasks.TaskHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.schedulers.Schedulers;

public final class MyWorkListSubscriber extends rx.Subscriber {
    public final TaskHost owner;

    public MyWorkListSubscriber(TaskHost owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object result) {
        // The result must be an array holding at least two lists. Both are merged before sorting
        // so that one order spans them.
        List[] lists = (List[]) result;
        ArrayList<ArtworkItem> items = new ArrayList<>();
        items.addAll(lists[0]);
        items.addAll(lists[1]);

        // PatternSorter(19) sets the order. The split below keeps that order in both output lists.
        Collections.sort(items, new PatternSorter(19));
        MyFragment myFragment = (MyFragment) owner.fragment;
        // AI patterns whose name does not end in "-ai" go to a separate list
        ArrayList<ArtworkItem> works = new ArrayList<>();
        ArrayList<ArtworkItem> aiWorks = new ArrayList<>();
        for (ArtworkItem item : items) {
            // For example, an AI pattern named "x-ai" stays in works, while one named "x" goes to
            // aiWorks.
            if (item instanceof Pattern && ((Pattern) item).isAi() && !item.getName().endsWith("-ai")) {
                aiWorks.add(item);
                continue;
            }
            works.add(item);
        }
        myFragment.worksAdapter.setItems(works);
        myFragment.createAdapter.setItems(aiWorks);
        UserSession userSession = myFragment.session;
        // Sync starts only when the user is logged in, sync is enabled, no sync is running, and
        // this fragment has not started one. syncStarted is set before subscribing, so a later
        // list delivery does not start a second sync.
        if (userSession.isLoggedIn(myFragment.getActivity()) && userSession.isSyncEnabled() && !userSession.syncing && !myFragment.syncStarted) {
            myFragment.syncStarted = true;
            rx.Observable.fromCallable(new MyFragmentTask(myFragment, 0)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MyFragmentSubscriber(myFragment));
        }
        // onCompleted is called directly so the indicator hides right after the lists are applied.
        onCompleted();
    }

    @Override
    public final void onCompleted() {
        ((MyFragment) owner.fragment).setLoadingIndicatorVisible(false);
    }

    @Override
    public void onError(Throwable e) {
        ((MyFragment) owner.fragment).setLoadingIndicatorVisible(false);
        // The indicator is hidden first, so a failed load does not leave the spinner showing.
        e.printStackTrace();
    }
}
