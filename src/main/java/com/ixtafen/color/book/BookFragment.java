/*
 * Shows a book's or an artist's patterns in a dialog fragment, with a collapsing header, a
 * background-loaded cover, and a list or grid of patterns. onCreate opens the default Realm, reads
 * the Book or Artist from the arguments and creates a BookPresenter for a book. onCreateView binds
 * views, starts the CoverLoader and builds the list, while the presenter and loaded patterns reach
 * the fragment through onResult, showPatterns and setLoading. The Realm is shared with the adapter
 * and pattern source, and onDestroy closes it and stops the cover loader. When isLiked is set,
 * onStop and updateBook store the book as not liked and clear the flag.
 */
package com.ixtafen.color.book;

import callbacks.CoverLoader;

import app.util.AppConfig;

import app.util.AppHelper;

import app.brush.StringTranslator;

import com.ixtafen.color.widget.ContextMenuManager;

import app.clicks.ClickHandler;

import app.repository.LocalPatternSource;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.ReleaseBookActivity;
import com.ixtafen.color.AdDialogFragment;
import com.ixtafen.color.data.Artist;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.Callback2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.inapp.incolor.R;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import book.BookFragmentListener;
import book.BookPresenter;
import book.PatternSpacingFragment;
import book.PatternsView;
import book.ScrollDelegate;

public class BookFragment extends AdDialogFragment implements PatternsView, Callback2 {
    public static final int SPAN_DEFAULT = 0;
    @BindView(com.inapp.incolor.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.inapp.incolor.R.id.header)
    ImageView header;
    @BindView(com.inapp.incolor.R.id.book_info_container)
    View bookInfoContainer;
    @BindView(com.inapp.incolor.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.inapp.incolor.R.id.series)
    TextView series;
    @BindView(com.inapp.incolor.R.id.date)
    TextView date;
    @BindView(com.inapp.incolor.R.id.book)
    TextView bookName;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(com.inapp.incolor.R.id.loadingIndicator)
    View loadingIndicator;
    @BindView(com.inapp.incolor.R.id.appbar)
    AppBarLayout appBar;
    @BindView(com.inapp.incolor.R.id.collapse)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Used as parcelled from the arguments, without a Realm lookup by id.
     */
    public Book book;
    public Artist artist;
    public PatternAdapter adapter;
    public BookPresenter presenter;
    public boolean scrollToTop;
    public Realm realm;
    /**
     * Ids of up to six books with the newest createdAt; for example 10 stored books give the 6
     * latest ids.
     */
    public final HashSet recentBookIds = new HashSet<>();
    public int spanCount;
    /**
     * Kept so onDestroy can detach its listener and stop it.
     */
    public CoverLoader coverLoader;
    public String bookTitle;
    /**
     * Set from the book in onCreateView; updateBook and onStop clear it and store the book as not
     * liked.
     */
    public boolean isLiked;
    public boolean hasAuthor;

    public BookFragment() {
        super(0);
    }

    @Override
    public final void showPatterns(List patterns) {
        // A null artist means a book is shown, so the patterns go to the adapter with the current
        // book; the query looks up other books in the same series, excluding this one.
        if (artist == null) {
            Realm realm = this.realm;
            RealmQuery<Book> q;
            q = realm.where(Book.class);
            q.notEqualTo("id", this.book.getId());
            q.equalTo("seriesId", this.book.getSeriesId());
            RealmResults<Book> result = q.findAll();
            if (!result.isEmpty()) {
                ArrayList<Book> books = new ArrayList<Book>(result.size());
                books.addAll(result);
                adapter.setBookPatterns(patterns, this.book);
            } else {
                adapter.setBookPatterns(patterns, this.book);
            }
        } else {
            // For an artist the adapter gets the artist and an empty list in place of extra items.
            adapter.updateContent(patterns, this.artist, Collections.emptyList());
        }

        // Set by updateBook; cleared after one scroll so later refreshes keep their position.
        if (scrollToTop) {
            recyclerView.scrollToPosition(0);
            scrollToTop = false;
        }
    }

    @Override
    public final void onComplete() {
        // Unlocks the adapter's selected pattern with the shared Realm and opens no other screen;
        // there is no reopen, so this must run before onDestroy closes the Realm.
        adapter.unlockSelectedPattern(realm);
    }

    @Override
    public final void onResult(Object result) {
        // Stores the cast presenter in both the inherited pauseResumeHandler and presenter; any
        // other type throws ClassCastException.
        pauseResumeHandler = presenter = (BookPresenter) result;
    }

    public final void updateBook(Book book) {
        // Example: isLiked true, so the old book is stored as not liked, and then isLiked takes
        // the new book's stored value.
        if (isLiked) {
            isLiked = false;
            AppHelper.setBookLiked(false, this.book, getActivity(), realm);
        }
        this.book = book;
        isLiked = book.isLike();
        scrollToTop = true;
        // Needs presenter, which exists only when onCreate had a book and onResult has run.
        presenter.loadPatterns(book.getId());
    }

    @Override
    public final void setLoading(boolean isLoading) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 1000 with RESULT_OK is handled, and data is then read without a
            // null check.
            if (requestCode == 1000) {
                boolean newBook = data.getBooleanExtra("EXTRA_NEW_BOOK", false);
                Book book = data.getParcelableExtra("EXTRA_DATA");

                // A book flagged as new opens ReleaseBookActivity from the host activity;
                // otherwise the fragment switches to it in place.
                if (newBook) {
                    ReleaseBookActivity.start(getActivity(), book);
                } else {
                    updateBook(book);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();

        Bundle args = getArguments();
        // getArguments must be non-null and carry key_parcel; any other type leaves both book and
        // artist null.
        final Parcelable parcel = args.getParcelable("key_parcel");
        if (parcel instanceof Artist) {
            artist = (Artist) parcel;
        } else if (parcel instanceof Book) {
            book = (Book) parcel;
        }

        //保存最近书本
        RealmQuery<Book> query = realm.where(Book.class);
        // Sorted newest first; the loop keeps at most six ids.
        query.sort("createdAt", Sort.DESCENDING);
        RealmResults<Book> books = query.findAll();
        recentBookIds.clear();
        for (int j = 0; j < 6 && j < books.size(); j++) {
            recentBookIds.add(books.get(j).getId());
        }

        // Not stored here; presenter and dialogPresenter are set only through onResult. An artist
        // has no book id to load by, so it gets no presenter.
        if (book != null) {
            new BookPresenter(this, book.getId(), LocalPatternSource.getInstance(realm));
        }
        AppConfig.bookOpenCount++;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment's returned view is
        // added for it.
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        // The Unbinder goes into the inherited field; binding must come before any view access
        // below.
        unbinder = ButterKnife.bind(this, view);

        if (book != null) {
            // The listener and uri are set before start, so the loader has both when it begins.
            BookImageListener listener = new BookImageListener(this);
            String coverUri = book.getCoverUri();
            CoverLoader loader = new CoverLoader(1);
            loader.listener = listener;
            loader.uri = coverUri;
            loader.start();
            coverLoader = loader;
            bookTitle = StringTranslator.translate(book.getName());
            bookName.setText(bookTitle);
            series.setText(StringTranslator.translate(book.getSeriesName()));
            date.setText(new SimpleDateFormat("MMM d").format(new Date(book.getCreatedAt())));
            toolbar.setTitle(bookTitle);
            collapsingToolbarLayout.setTitle(bookTitle);
            toolbar.setTitleTextColor(Color.RED);
        }
        appBar.getViewTreeObserver().addOnGlobalLayoutListener(new AppBarLayoutListener(this, 1));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 17));

        // Depending on device layout, creates list-view or grid-view
        final boolean tablet = getResources().getBoolean(R.bool.landscape)
                || getResources().getBoolean(R.bool.tablet);
        final int spanCount = getResources().getInteger(R.integer.grid_span);
        RecyclerView.LayoutManager layoutManager;
        if (tablet) {
            // A grid of grid_span columns, with span sizes from BookPageSpanSizeLookup; otherwise
            // a single vertical list.
            layoutManager = new GridLayoutManager(getActivity(), spanCount);
            ((GridLayoutManager) layoutManager)
                    .setSpanSizeLookup(new BookPageSpanSizeLookup(this, spanCount));

            recyclerView.setLayoutManager(layoutManager);

        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        adapter = new PatternAdapter(getActivity(), realm);
        adapter.clickListener = new BookFragmentListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollDelegate());

        hasAuthor = artist == null;
        hasAuthor = hasAuthor && (book != null && !TextUtils.isEmpty(book.getAuthor()));

        // For an artist bookTitle is null, and a TextView shows null as empty text.
        title.setText(bookTitle);
        // An artist leaves this false. onStop relies on this flag to unlike the book.
        isLiked = book != null && book.isLike();
        if (tablet) {
            recyclerView.addItemDecoration(new PatternSpacingFragment(this, spanCount));
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the Realm shared with the adapter and pattern source; objects read from it can't
        // be used after this.
        if (realm != null) {
            realm.close();
        }
        if (coverLoader != null) {
            // The listener is detached before the interrupt, so the loader keeps no reference to
            // this fragment.
            coverLoader.listener = null;
            coverLoader.interrupt();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        ContextMenuManager.getInstance().hideContextMenu();
        // Example: a book liked while shown is stored as not liked when the fragment stops, and
        // the flag is cleared so a second stop writes nothing.
        if (isLiked) {
            isLiked = false;
            AppHelper.setBookLiked(false, book, getActivity(), realm);
        }
    }
}
