/*
 * Screen that lists books in a grid with section headers. OnCreate builds a BooksController wired
 * to this fragment as its view, the shared BookStore and a new subscription list, and keeps it as
 * the presenter. OnCreateView then binds the views, sets up a grid whose column count comes from
 * resources with BooksSpanSizeLookup, and attaches a BooksAdapter whose book, header and position
 * collections start empty. The adapter reaches back to this fragment through a MultiTaskHandler.
 */
package com.ixtafen.color.books;

import app.ui.AnimatorHolder;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.books.BooksCallback;
import app.books.BooksSpanSizeLookup;
import app.callstate.BooksController;
import app.repository.BookStore;
import app.session.MultiTaskHandler;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.BaseFragment;
import com.inapp.incolor.R;

import subscriptions.SubscriptionList;

import java.util.ArrayList;

public class BooksFragment extends BaseFragment implements BooksCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public BooksAdapter adapter;

    public BooksFragment() {
        super(0);
    }

    /**
     * The argument is ignored; both constructors pass 0 to the base fragment.
     */
    public BooksFragment(int unused) {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BookStore store = BookStore.getInstance();
        BooksController controller = new BooksController(11);
        controller.view = this;
        controller.store = store;
        controller.subscriptions = new SubscriptionList(0);
        presenter = controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_books, container, false);
        // The binder is kept in the inherited unbinder field, so the bound views are tied to this
        // view instance.
        unbinder = ButterKnife.bind(this, v);
        final Resources resources = getResources();
        // The same spanCount is given to the layout manager and the span lookup, so full-width
        // rows match the real column count.
        final int spanCount = resources.getInteger(R.integer.grid_span);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        final BooksSpanSizeLookup spanSizeLookup = new BooksSpanSizeLookup(this, spanCount);
        manager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(manager);
        MultiTaskHandler fragmentRef = new MultiTaskHandler(this, 11);
        adapter = new BooksAdapter();
        adapter.books = new ArrayList();
        adapter.headers = new SparseArrayCompat();
        adapter.positions = new SparseIntArray();
        adapter.fragmentRef = fragmentRef;
        if(resources.getBoolean(R.bool.landscape)) {
            recyclerView.setAdapter(adapter);
        } else {
            // Outside landscape the recycler view's adapter is the AnimatorHolder wrapper, not
            // adapter, so getAdapter() returns the wrapper there.
            recyclerView.setAdapter(new AnimatorHolder(adapter, getActivity()));
        }
        return v;
    }
}
