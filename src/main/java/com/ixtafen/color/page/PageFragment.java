/*
 * Hosts the pattern grid inside an ad-aware dialog fragment. `onCreate` opens the default Realm
 * and builds the presenter around this fragment and the pages repository. `onCreateView` builds an
 * empty `PageAdapter`, which is filled elsewhere, and attaches it to a grid. `onComplete` runs an
 * update transaction and then redraws the row saved in `selectedPosition`.
 */
package com.ixtafen.color.page;

import app.dispatch.PageClickHandler;
import app.dispatch.PageSpanSizeLookup;
import dispatch.PageUpdateTask;
import app.dispatch.PatternListener;
import app.dispatch.ScrollStateListener;
import app.util.AppConfig;
import app.ui.AnimatorHolder;
import app.repository.PagesRepository;
import app.ads.results.BidTokenCache;
import subscriptions.SubscriptionList;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.AdDialogFragment;
import com.ixtafen.color.Callback2;
import com.inapp.incolor.R;

import io.realm.Realm;

import java.util.ArrayList;

public class PageFragment extends AdDialogFragment implements PatternListener, Callback2 {
  @BindView(com.inapp.incolor.R.id.recyclerView)
  RecyclerView recyclerView;

  public PageAdapter pageAdapter;

  public BidTokenCache presenter;

  public Realm realm;

  /**
   * Both constructors pass 0 to the parent; the argument of the second one is not used.
   */
  public PageFragment() {
    super(0);
  }

  public PageFragment(int ignored) {
    super(0);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The same Realm instance is given to the repository and to the adapter in `onCreateView`, so
    // this method must run before it.
    realm = Realm.getDefaultInstance();
    PagesRepository model = PagesRepository.getInstance((io.realm.Realm) realm);
    // The presenter is stored twice: in `presenter`, and in the parent's `basePresenter` field.
    BidTokenCache created = new BidTokenCache(1);
    created.primary = this;
    created.secondary = model;
    created.tertiary = new SubscriptionList(0);
    presenter = created;
    basePresenter = created;
    AppConfig.instanceCount++;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_page, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    PageClickHandler callback = new PageClickHandler(this);
    PageAdapter adapter = new PageAdapter();
    adapter.patterns = new ArrayList<>();
    // A value of -1 means that no pattern has been chosen through the ticket flow yet.
    adapter.selectedPosition = -1;
    adapter.headers = new SparseArrayCompat<>();
    adapter.headerPositions = new SparseIntArray();
    adapter.callback = callback;
    adapter.realm = realm;
    adapter.settings = UserSession.getInstance(App.instance);
    pageAdapter = adapter;
    int spanCount = getResources().getInteger(R.integer.grid_span);
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
    // The span lookup gets the span count, presumably so that header rows can span the full width.
    layoutManager.setSpanSizeLookup(new PageSpanSizeLookup(this, spanCount));
    recyclerView.setLayoutManager(layoutManager);
    // In landscape the adapter is attached directly; otherwise it is wrapped in `AnimatorHolder`,
    // which receives the activity.
    if (getResources().getBoolean(R.bool.landscape)) {
      recyclerView.setAdapter(pageAdapter);
    } else {
      recyclerView.setAdapter(new AnimatorHolder(pageAdapter, getActivity()));
    }
    recyclerView.addOnScrollListener(new ScrollStateListener());
    return rootView;
  }

  @Override
  public final void onComplete() {
    PageAdapter adapter = pageAdapter;
    // `executeTransaction` runs synchronously on the calling thread, so the Realm data is updated
    // before the row is redrawn.
    adapter.realm.executeTransaction(new PageUpdateTask(adapter, 0));
    // With the initial -1, no ticket flow has run yet.
    adapter.notifyItemChanged(adapter.selectedPosition);
  }
}
