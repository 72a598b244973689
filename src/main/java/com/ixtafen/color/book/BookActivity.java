/*
 * Shows one coloring book's header and its patterns in a grid, and lets a picked pattern be
 * unlocked and opened for coloring. start builds the launching intent, and onCreate resolves the
 * book against the default Realm, fills the header and sets up the list. The presenter field is
 * filled only by onResult; showPatterns and setLoading are the PatternsView entries that put
 * loaded patterns and loading state on screen. One Realm instance is shared by the activity, the
 * adapter and the presenter's pattern source, and it is closed in onDestroy. updateBook swaps in
 * another book chosen in a child screen.
 */
package com.ixtafen.color.book;

import app.brush.StringTranslator;

import app.util.AppConfig;

import app.util.AppHelper;

import com.ixtafen.color.widget.ContextMenuManager;

import app.ui.AnimatorHolder;

import app.clicks.ClickHandler;

import app.repository.LocalPatternSource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.GiftActivity;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.ReleaseBookActivity;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Artist;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.Callback2;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.DraweeTransition;
import com.google.android.material.appbar.AppBarLayout;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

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

import book.BookActivityListener;
import book.BookPresenter;
import book.PatternSpacing;
import book.PatternsView;
import book.ScrollDelegate;

public class BookActivity extends GiftActivity implements PatternsView, Callback2 {
    public static final int DEFAULT_STATE = 0;

    @BindView(com.inapp.incolor.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.inapp.incolor.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.inapp.incolor.R.id.book)
    TextView bookName;
    @BindView(com.inapp.incolor.R.id.series)
    TextView series;
    @BindView(com.inapp.incolor.R.id.date)
    TextView date;
    @BindView(com.inapp.incolor.R.id.header)
    ImageView header;
    @BindView(com.inapp.incolor.R.id.loadingIndicator)
    View loadingIndicator;
    @BindView(com.inapp.incolor.R.id.book_info_container)
    View bookInfoContainer;
    @BindView(com.inapp.incolor.R.id.appbar)
    AppBarLayout appBar;
    /**
     * Created in onCreate with the shared Realm; showPatterns and onComplete use it without a
     * check, so they assume onCreate got past the book check.
     */
    public PatternAdapter adapter;
    public Artist artist;
    public Book book;
    /**
     * Ids of up to six books with the newest createdAt, filled in onCreate; for example 10 stored
     * books give the 6 latest ids, and 3 books give all 3.
     */
    public final HashSet recentBookIds = new HashSet<>();

    /**
     * Stays null until onResult assigns it; updateBook calls it without a check.
     */
    public BookPresenter presenter;
    public String bookTitle;
    public Realm realm;
    /**
     * One-shot flag: updateBook sets it so the next showPatterns jumps to the top, and
     * showPatterns clears it so later refreshes keep the scroll position.
     */
    public boolean scrollToTop;
    /**
     * isLiked follows the current book's like state; wasLiked keeps the state it had when the book
     * was opened, so updateBook can tell whether it changed.
     */
    public boolean isLiked;
    public boolean wasLiked;
    /**
     * True only for a book (no artist) whose author text is non-empty; set at the end of onCreate.
     */
    public boolean hasAuthor;

    // Starts an activity through ContextCompat and logs the call
    public static void safedkStartActivity(Context context, Intent intent, Bundle bundle) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/core/content/ContextCompat;->startActivity(Landroid/content/Context;Landroid/content/Intent;Landroid/os/Bundle;)V");
        // A null intent is dropped silently instead of being passed to ContextCompat.
        if (intent == null) {
            return;
        }
        ContextCompat.startActivity(context, intent, bundle);
    }

    // Opens the book, with a shared element transition from the given view if there is one
    public static void start(Activity activity, Book book, View view) {
        // The book goes in as a Parcelable under key_book; with no view there are no options and
        // the default transition is used, otherwise the view is paired with the trans_book
        // transition name.
        safedkStartActivity(activity,
                new Intent(activity, BookActivity.class).putExtra("key_book", book),
                view == null ? null
                        : ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                        activity.getString(R.string.trans_book)).toBundle());
    }

    @Override
    public final void showPatterns(List patterns) {
        // A null artist means a book is shown, so the patterns go to the adapter together with the
        // current book; the query looks up other books sharing this book's seriesId, excluding the
        // book itself.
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
        if (scrollToTop) {
            recyclerView.scrollToPosition(0);
            scrollToTop = false;
        }
    }

    @Override
    public final void onComplete() {
        // The Realm may already be closed by onDestroy or never opened, so a fresh default
        // instance is taken before the adapter uses it.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // unlockSelectedPattern runs first, and its result is what ColorActivity is opened with.
        ColorActivity.show(this, adapter.unlockSelectedPattern(realm));
        // Global flag recording that a pattern was unlocked.
        AppConfig.patternUnlocked = true;
    }

    @Override
    public final void onResult(Object result) {
        // The cast throws ClassCastException for anything but a BookPresenter; the same object
        // fills both the inherited giftPresenter and presenter.
        giftPresenter = presenter = (BookPresenter) result;
    }

    @Override
    public final void setLoading(boolean isLoading) {
        // Views are null until ButterKnife binds them in onCreate and again after unbind, so calls
        // outside that window are ignored.
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    // Restores the like state the previous book had on opening, then loads the new book
    public final void updateBook(Book book) {
        // Example: the old book was opened unliked (wasLiked false) and the user liked it (isLiked
        // true); the mismatch stores false for the old book. If nothing changed, nothing is
        // written.
        if (isLiked != wasLiked) {
            isLiked = wasLiked;
            AppHelper.setBookLiked(wasLiked, this.book, this, realm);
        }
        // The new book's stored like state becomes both the current value and the baseline.
        this.book = book;
        isLiked = book.isLike();
        wasLiked = isLiked;
        scrollToTop = true;
        // Needs presenter from onResult; scrollToTop is set before loading so the new book's list
        // starts at the top.
        presenter.loadPatterns(book.getId());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK is handled, and data is then read without a null
        // check, so such a result must carry an intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                boolean newBook = data.getBooleanExtra("EXTRA_NEW_BOOK", false);
                Book book = data.getParcelableExtra("EXTRA_DATA");
    
               // A book flagged as new opens ReleaseBookActivity; otherwise this screen switches
               // to it in place.
               if (newBook) {
                    ReleaseBookActivity.start(this, book);
                } else {
                    updateBook(book);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Shared images scale from FIT_CENTER to CENTER_CROP on entry and back the other way on
        // return.
        window.setSharedElementEnterTransition(DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.FIT_CENTER, ScalingUtils.ScaleType.CENTER_CROP));
        window.setSharedElementReturnTransition(DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.FIT_CENTER));

        // One Realm for the screen's lifetime, closed in onDestroy.
        realm = Realm.getDefaultInstance();

        Intent i = getIntent();
        // An int extra is looked up directly by id; when key_book holds a Parcelable instead,
        // getIntExtra returns the default 0 and the Parcelable branch runs.
        final int bookId = i.getIntExtra("key_book", 0);
        if (bookId > 0) {
            RealmQuery<Book> query = realm.where(Book.class);
            query.equalTo("id", bookId);
            book = query.findFirst();
        } else {
            Parcelable parcel = getIntent().getParcelableExtra("key_book");
            if (parcel instanceof Artist) {
                artist = (Artist) parcel;
            } else if (parcel instanceof Book) {
                Book temp = (Book) parcel;
                // The parcelled book is replaced by the stored Realm row with the same id, and the
                // like state is read from that row.
                RealmQuery<Book> query = realm.where(Book.class);
                query.equalTo("id", temp.getId());
                book = query.findFirst();
                isLiked = book != null && book.isLike();
            }
        }

        // Without a stored book, including when the extra was an Artist, the activity finishes
        // before any layout is set.
        if (book == null) {
            finish();
            return;
        }

        //保存最近书本
        RealmQuery<Book> query = realm.where(Book.class);
        // Sorted newest first by createdAt; the loop keeps at most the first six ids.
        query.sort("createdAt", Sort.DESCENDING);
        RealmResults<Book> books = query.findAll();
        recentBookIds.clear();
        for (int j = 0; j < 6 && j < books.size(); j++) {
            recentBookIds.add(books.get(j).getId());
        }

        // The new presenter isn't kept here; the presenter field is assigned only in onResult.
        new BookPresenter(this, book.getId(), LocalPatternSource.getInstance(realm));
        AppConfig.bookOpenCount++;

        //绑定
        setContentView(R.layout.fragment_book);
        // Binding must follow setContentView because it looks up views in that layout; everything
        // below that touches a view relies on it.
        ButterKnife.bind(this);

        //布局填充
        if (book != null) {
            header.setImageURI(Uri.parse(book.getCoverUri()));
            bookTitle = StringTranslator.translate(book.getName());
            bookName.setText(bookTitle);
            series.setText(StringTranslator.translate(book.getSeriesName()));
            // Month abbreviation and day in the default locale, from createdAt read as epoch
            // milliseconds.
            date.setText(new SimpleDateFormat("MMM d").format(new Date(book.getCreatedAt())));
            toolbar.setTitle(bookTitle);
        }

        appBar.getViewTreeObserver().addOnGlobalLayoutListener(new AppBarLayoutListener(this, 0));

        //toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 15));

        // Baseline for updateBook's change check.
        wasLiked = isLiked;

        // Landscape or tablet layouts get item spacing below; the column count always comes from
        // grid_span.
        final boolean tablet = getResources().getBoolean(R.bool.landscape)
                || getResources().getBoolean(R.bool.tablet);
        final int spanCount = getResources().getInteger(R.integer.grid_span);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        adapter = new PatternAdapter(this, realm);
        adapter.clickListener = new BookActivityListener(this);

        // In landscape the adapter is set directly; otherwise it is wrapped in AnimatorHolder.
        if (getResources().getBoolean(R.bool.landscape)) {
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(new AnimatorHolder(adapter, this));
        }
        recyclerView.addOnScrollListener(new ScrollDelegate());

        hasAuthor = artist == null;
        hasAuthor = hasAuthor && (book != null && !TextUtils.isEmpty(book.getAuthor()));

        if (tablet) {
            recyclerView.addItemDecoration(new PatternSpacing(this, spanCount));
        }

        AnalyticsTracker.getInstance().videoAdId = "unlock_pic";
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hides any open context menu when the screen leaves view.
        ContextMenuManager.getInstance().hideContextMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isClosed check avoids closing an instance that is already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
