/*
 * Shows one release book as a dialog. onCreateView builds the header from the Book passed in
 * ARG_DATA and sets up a horizontal PatternAdapter, onResume reloads the book's patterns from
 * Realm, and onPause saves a changed like state. The fragment opens its own Realm in onCreate,
 * shares it with the adapter, and closes it in onDestroy. When an unlock finishes, onComplete
 * marks the adapter's selected pattern.
 */
package com.ixtafen.color.book;

import app.brush.StringTranslator;

import app.clicks.ClickHandler;

import app.util.AppHelper;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.AdDialogFragment;
import com.ixtafen.color.Callback2;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inapp.incolor.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import book.ReleasePatternClickListener;
import book.ScrollStateHandler;

public class ReleaseBookFragment extends AdDialogFragment implements Callback2 {
    public static final int defaultMode = 0;
    public Book book;
    public PatternAdapter adapter;
    /**
     * liked is the saved state and likedPending the one to save; onPause writes only when they
     * differ.
     */
    public boolean liked;
    public boolean likedPending;
    public Realm realm;
    /**
     * Realm record with the argument's id; it supplies the access flag and is the book handed to
     * the adapter.
     */
    public Book queriedBook;
    @BindView(R.id.container) View contentContainer;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.textArea) View textArea;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.bg) SimpleDraweeView bg;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.vip) View vip;

    public ReleaseBookFragment() {
        super(0);
    }

    public ReleaseBookFragment(int i) {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            book = (Book) getArguments().getParcelable("ARG_DATA");
        }
        // Closed in onDestroy; the adapter runs its transactions on this same instance.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_release_book, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The landscape background is used only when resources mark the device as both landscape
        // and tablet.
        final boolean landscape = getResources().getBoolean(R.bool.landscape) && getResources().getBoolean(R.bool.tablet);
        Uri uriBg = Uri.parse(landscape ? book.getBgLandUri() : book.getBgUri());
        contentContainer.setBackgroundColor(book.getBgColor());
        textArea.setBackgroundColor(book.getTextAreaColor());
        // Both start equal, so onPause writes nothing unless the like is toggled.
        liked = likedPending = book.isLike();

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 18));

        bg.setImageURI(uriBg);
        name.setText(StringTranslator.translate(book.getName()));
        Date createdDate = new Date(book.getCreatedAt());
        // The release-on prefix appears only in the landscape layout; the date itself shows the
        // abbreviated month and the day.
        date.setText((landscape ? getString(R.string.release_on) + " " : "") + new SimpleDateFormat("MMM d").format(createdDate));

        RealmQuery<Book> queryBook = realm.where(Book.class);
        queryBook.equalTo("id", book.getId());
        queriedBook = queryBook.findFirst();
        // INVISIBLE keeps the badge's space in the layout when the book is free or the user is
        // subscribed.
        vip.setVisibility(Book.isFree(queriedBook.getAccessFlag()) || UserSession.isSubscribedGlobally() ? View.INVISIBLE : View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new PatternAdapter(getActivity(), realm);
        // These settings make the adapter inflate item_pattern_release rows and apply the VIP-mode
        // badge rules.
        adapter.releaseLayout = false;
        adapter.showVip = true;
        recyclerView.addOnScrollListener(new ScrollStateHandler());
        adapter.clickListener = new ReleasePatternClickListener(this);
        recyclerView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on each resume so that unlocks and saved snapshots show; the results are copied
        // into an ArrayList because setBookPatterns inserts ad entries into the list it receives.
        RealmQuery<Pattern> queryPattern = realm.where(Pattern.class);
        queryPattern.equalTo("bookId", book.getId());
        RealmResults<Pattern> dataPattern = queryPattern.findAll();
        List<Pattern> patterns = new ArrayList<>(dataPattern.size());
        patterns.addAll(dataPattern);
        adapter.setBookPatterns(patterns, queriedBook);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (liked != likedPending) {
            liked = likedPending;
            AppHelper.setBookLiked(likedPending, book, getActivity(), realm);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches getDefaultInstance in onCreate.
        realm.close();
    }

    @Override
    public void onComplete() {
        // Called when an unlock completes; the pattern at the adapter's selectedPosition is
        // updated in this fragment's Realm and its row is refreshed.
        adapter.unlockSelectedPattern(realm);
    }
}
