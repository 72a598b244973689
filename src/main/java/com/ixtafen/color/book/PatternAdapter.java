/*
 * Feeds a RecyclerView of coloring patterns in one of two modes: updateContent loads an artist's
 * patterns behind an artist header, and setBookPatterns loads a book's patterns, mixing in promo
 * entries marked by the uid "ad". Pattern rows read patterns[position + itemOffset], and a
 * trailing row of related artists or books appears when that list is non-empty. The row click
 * listeners write selectedPosition, selectedUri and selectedUpdatedAt back onto the adapter; the
 * next content load uses them to evict a stale cached image, and unlockSelectedPattern uses
 * selectedPosition. Binding decides the VIP badge and the video-unlock offer from the subscription
 * state, firstPaidPosition and the free-mode settings read in the constructor.
 */
package com.ixtafen.color.book;

import app.brush.StringTranslator;

import app.callbacks.ClickDispatcher;

import app.clicks.ClickHandler;

import app.model.PromoApp;

import app.share.PatternTransaction;

import app.util.AppConfig;
import app.util.AppHelper;

import logging.Logger2;

import ads.AdManager;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Artist;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.inapp.incolor.R;

import io.realm.Realm;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import prefs.PrefsUtil;

import book.AdSizeListener;
import book.BookListener;

public final class PatternAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Realm realm;
    public Artist artist;
    public final List<Book> relatedBooks = Collections.emptyList();

    public boolean showVip;
    public List<Artist> artists = Collections.emptyList();

    /**
     * Number of non-ad patterns before firstPaidPosition; it is 0 in free mode and is otherwise
     * read from preferences.
     */
    public final int freeCount;
    public final UserSession purchaseManager = UserSession.getInstance(App.instance);
    public final boolean freeMode;
    public List<Pattern> patterns = Collections.emptyList();
    public boolean releaseLayout = true;
    /**
     * Added to an adapter position to index patterns: -1 after updateContent, whose position 0 is
     * the artist header, and 0 after setBookPatterns.
     */
    public int itemOffset;
    public Book book;
    public final boolean limitFreeFlag;
    public final boolean switchVideo;
	public BookListener clickListener;
	/**
	 * The selection fields are written by PatternClickListener and PatternMenuClickListener; while
	 * selectedUri is null, no cache eviction is attempted on reload.
	 */
	public int selectedPosition;
	public Uri selectedUri;
	public long selectedUpdatedAt;
	/**
	 * Book id from the previous setBookPatterns call; a different id discards the cached ad slots.
	 */
	public int lastBookId;
	/**
	 * Integer.MAX_VALUE marks no native ad slot, since no adapter position reaches it;
	 * firstPaidPosition is where binding starts evaluating the VIP badge for every row.
	 */
	public int nativeAdPosition = Integer.MAX_VALUE, firstPaidPosition;
	/**
	 * Maps each inserted ad's list index to its entry; LinkedHashMap keeps insertion order, so
	 * replaying the entries rebuilds the same layout for the same book.
	 */
	public final LinkedHashMap<Integer, Pattern> adMap = new LinkedHashMap<>();
	public int savedPosition;
    public File snapshotFile;

    public Pattern getPattern(int positionInPattern) {
        return patterns.get(positionInPattern);
    }

    public PatternAdapter(Activity activity, final Realm realm) {
        freeMode = AppConfig.isModeTwo();
		nativeAdPosition = Integer.MAX_VALUE;
        // Free mode has no free-count limit: paid positions start at 0, and limitFreeFlag and
        // freeCount are forced off; otherwise both come from preferences.
        firstPaidPosition = freeMode ? 0 : 1;
        limitFreeFlag = freeMode ? false : PrefsUtil.getBoolean(App.instance, "limitFree", true);
        freeCount = freeMode ? 0 : PrefsUtil.getInt(App.instance, 1, "patternFreeCount");
		
        this.activity = activity;
        this.realm = realm;

        // The video-unlock switch is read once here from an online parameter, so a later change to
        // it needs a new adapter.
        final String onLine = AdManager.getOnlineParam2("switch_video_onepic");
        this.switchVideo = AppHelper.parseFlag(onLine);
    }

    public void updateContent(List<Pattern> patterns, Artist artist, List<Artist> artists) {
        // When the pattern count is unchanged and the selected pattern has been updated since its
        // click, its cached image is evicted so the new snapshot is shown. A changed count drops
        // the selection.
        if (this.patterns.size() == patterns.size()) {
            if (selectedUri != null && patterns.get(selectedPosition + itemOffset).getUpdatedAt() > selectedUpdatedAt) {
                Fresco.getImagePipeline().evictFromCache(selectedUri);
            }
        } else {
            selectedUri = null;
        }
        this.patterns = patterns;
        this.artist = artist;
        this.artists = artists;
        // In artist mode position 0 is the header, so position 1 maps to patterns[0].
        this.itemOffset = -1;
        notifyDataSetChanged();
    }

    public void setBookPatterns(List<Pattern> patterns, Book book) {
        // Same eviction rule as updateContent, but compared against the current item count;
        // selectedPosition indexes patterns directly because book mode uses offset 0.
        if (getItemCount() == patterns.size()) {
            if (selectedUri != null && patterns.get(selectedPosition).getUpdatedAt() > selectedUpdatedAt) {
                Fresco.getImagePipeline().evictFromCache(selectedUri);
            }
        } else {
            selectedUri = null;
        }
        // The caller's list is kept and ads are inserted into it, so it must be mutable;
        // ReleaseBookFragment passes a new ArrayList on each resume.
        this.patterns = patterns;
        this.book = book;
        this.itemOffset = 0;
        
        // Ads are mixed in only outside free mode, for unsubscribed users, with the book-list ad
        // switch on.
        if(!freeMode && ! purchaseManager.isSubscribed() && AppHelper.isAdEnabled("switch_book_list_ad") ) {//book list ad
        	// Reloading the same book keeps adMap, so ads return to the same slots instead of
        	// moving on every refresh.
        	if(lastBookId != book.getId()) {
				adMap.clear();
				Logger2.logInfo("clear adMap");
			}
        	
        	if(!adMap.isEmpty()) {
				// Replayed in the order they were first inserted, each key being the index the
				// entry had at that time.
				for(Map.Entry<Integer, Pattern> entry : adMap.entrySet()) {
					this.patterns.add(entry.getKey(), entry.getValue());
				}
			} else {
				final String fetch_count_str = AdManager.getOnlineParam2("book_list_ad_max_count");
				int fetch_count = 2;
				// A missing or non-numeric parameter leaves the default of 2, since
				// Integer.parseInt throws NumberFormatException for both.
				try {  fetch_count = Integer.parseInt(fetch_count_str); } catch (NumberFormatException e) { e.printStackTrace();  }
				// Capped at the pattern count; for example, 5 requested with 3 patterns gives 3,
				// and an empty list allows no placements, so nextInt below is never called with 0.
				fetch_count = Math.min(fetch_count, patterns.size());
				
				List<PromoApp> bookAds = PromoApp.fromJsonArray(AdManager.getOnlineParam2("book_list_ad"));
				int nAds = 0;
				int index = 0;
				Random random = new Random();
				
				while(nAds < fetch_count && index < bookAds.size()) {
					PromoApp app = bookAds.get(index); index++;
					// Promos for installed packages are skipped and not counted, so the loop ends
					// after fetch_count placements or at the end of the promo list.
					if(AppHelper.isPackageInstalled(App.instance, app.pkg)) { continue; }
					
					nAds++;
					// The promo is carried as a Pattern: its thumb comes from the promo image, its
					// name from the package, and the art URI field holds the title.
					Pattern resource = new Pattern();
					resource.setUid("ad");
					resource.setThumbUri(Uri.parse(app.img).toString());
					resource.setName(app.pkg);
					resource.setArtUri(app.title);
					
					// patterns and this.patterns are the same list, so the bound is its current
					// size; for example, size 10 with 0 drawn gives 2, and size 1 gives 0, then 2,
					// then 1, which appends the ad.
					int pos = random.nextInt(this.patterns.size()); pos = Math.max(pos, 2); pos = Math.min(pos, patterns.size());
					
					adMap.put(pos, resource);
					this.patterns.add(pos, resource);
					Logger2.logInfo("book list add ad " + app.pkg + ", position : " + pos );
				}
				
				// Runs only if nativeAdPosition has been moved below Integer.MAX_VALUE; a blank ad
				// entry goes to a new random index of at least 2, which getItemViewType then
				// reports as type 400.
				if(nativeAdPosition < Integer.MAX_VALUE) {
					int pos = new Random().nextInt(this.patterns.size()); nativeAdPosition = Math.max(pos, 2);
					Pattern resource = new Pattern(); resource.setUid("ad");
					this.patterns.add(nativeAdPosition, resource);
					adMap.put(nativeAdPosition, resource);
					Logger2.logInfo("reset nativeAdPosition " + nativeAdPosition);
				}
			}
        }
        // Recorded even when ads are off, so a later load with ads clears adMap only when the book
        // differs.
        lastBookId = book.getId();

        // Finds the index of the first non-ad entry after freeCount non-ad ones; for example,
        // freeCount 1 with [p0, ad, p1] gives 2. If there are no more than freeCount such entries,
        // the previous value is kept.
        int realIndex = 0;
        for (int i = 0, size = this.patterns.size(); i < size; i++) {
            if (!"ad".equalsIgnoreCase(this.patterns.get(i).getUid())) {
                if (realIndex >= freeCount) {
                    firstPaidPosition = i;
                    break;
                }
                realIndex++;
            }
        }
        notifyDataSetChanged();
    }

    public Pattern unlockSelectedPattern(Realm realm) {
        // selectedPosition indexes patterns directly, matching book mode's zero offset; the
        // transaction with 5 completes before the row is rebound, so the rebind sees the change.
        Pattern pattern = getPattern(selectedPosition);
        realm.executeTransaction(new PatternTransaction(pattern, 5));
        notifyItemChanged(selectedPosition);
        Logger2.logDebug("unlock " + selectedPosition);
        return pattern;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 100:
				{
					view = inflater.inflate(R.layout.item_related_container, parent, false);
				} break;
            
			case 200:
				{
					view = inflater.inflate(R.layout.item_next, parent, false);
				} break;
            
			case 300:
				{
					// The artist header is filled from the current artist when the view is
					// created, not in onBindViewHolder.
					view = inflater.inflate(R.layout.item_artist, parent, false);
					((TextView) view.findViewById(R.id.name)).setText(artist.getName());
					((TextView) view.findViewById(R.id.description)).setText(artist.getDescription());
					((ImageView) view.findViewById(R.id.portrait)).setImageURI(artist.getIntroImageUri());
				} break;
			case 400: break;
            
			default:
				{
					view = inflater.inflate(releaseLayout ? R.layout.item_pattern : R.layout.item_pattern_release, parent, false);
					// AdSizeListener is attached to the first pattern view this adapter inflates
					// and to none after it.
					if(!listenerAttached) {
						listenerAttached = true;
						view.getViewTreeObserver().addOnGlobalLayoutListener(new AdSizeListener(this, view, parent));
					}
				} break;
        }
        // One holder class serves every view type, and ButterKnife binds it to whichever view was
        // inflated.
        BookAdapter$ViewHolder viewHolder = new BookAdapter$ViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

	public boolean listenerAttached;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
		{
			BookAdapter$ViewHolder holder = (BookAdapter$ViewHolder) holder_;
			// Type 0 covers both real patterns and ad entries.
			if (getItemViewType(position) == 0) {
				{
					final Pattern pattern = patterns.get(position + itemOffset);
					final boolean unlockEnabled;

					{
						// Free mode offers the video unlock only at position 0, and only with a
						// pause video ad loaded and the switch on; the badge's selected state
						// mirrors the offer.
						if (freeMode) {
							{
								unlockEnabled = position == 0 && AdManager.hasVideoAd("pause") && switchVideo;
								holder.vipBadge.setSelected(unlockEnabled);
							}
						} else {
							// Outside free mode, position 0 gets no unlock offer; if its access
							// flag isn't 1, a PatternTransaction with 4 is executed on it during
							// binding. Position 1 is the one that can offer a video unlock to
							// unsubscribed users.
							if( position == 0) {
								if(pattern.getAccessFlag() != 1) {
									PatternTransaction transaction = new PatternTransaction(pattern, 4);
									realm.executeTransaction(transaction);
								}
								unlockEnabled = false;
							} else {
								if (!purchaseManager.isSubscribed() && position == 1 && AdManager.hasVideoAd("pause") && switchVideo) {
									unlockEnabled = true;
									holder.vipBadge.setSelected(true);
								} else {
									unlockEnabled = false;
									holder.vipBadge.setSelected(false);
								}
							}
						}
					}

					// Ad entries hide the menu and badge; without a thumb they are not clickable.
					// Otherwise the tap goes to a ClickDispatcher with 15, and the ad overlay is
					// shown when the layout has one.
					if ("ad".equalsIgnoreCase(pattern.getUid())) {
						final View adView = holder.ad;
						holder.menu.setVisibility(View.GONE);
						holder.vipBadge.setVisibility(View.GONE);
						final String snapshotThumbUri = pattern.getThumbUri();
						if(TextUtils.isEmpty(snapshotThumbUri)) {
							Logger2.logDebug("ad snapshotThumbUri null " + pattern.getName());
							holder.itemView.setOnClickListener(null);
						} else {
							holder.im.setImageURI(Uri.parse(snapshotThumbUri));
							holder.itemView.setOnClickListener(new ClickDispatcher(15,pattern, snapshotThumbUri));
							if(adView != null) { adView.setVisibility(View.VISIBLE); }
						}

					} else {
						// A recycled holder may have shown an ad, so the overlay is hidden again.
						if(holder.ad != null) { holder.ad.setVisibility(View.GONE); }

						final boolean hasSnapshot = pattern.getSnapshotPath() != null;
						// A saved snapshot file takes precedence over the remote thumbnail.
						final Uri uri = hasSnapshot ? Uri.fromFile(new File(pattern.getSnapshotPath())) : Uri.parse(pattern.getThumbUri());

						if (hasSnapshot) {
							holder.menu.setVisibility(View.VISIBLE);
							holder.menu.setOnClickListener(new PatternMenuClickListener(PatternAdapter.this, holder, uri, pattern));
						} else {
							holder.menu.setVisibility(View.GONE);
						}

						holder.im.setImageURI(uri);
						holder.itemView.setOnClickListener(new PatternClickListener(PatternAdapter.this, holder, uri, pattern, unlockEnabled));

						// The badge is evaluated from firstPaidPosition on, or anywhere when
						// showVip is set and the free-book limit doesn't apply. It is hidden if
						// the user has a snapshot in VIP mode, the book is free without the limit,
						// the pattern is unlocked, the access flag is 1 outside VIP mode, or the
						// user is subscribed. For example, in book mode with showVip false, a paid
						// position with access flag 1 hides it.
						if (holder.getAdapterPosition() >= firstPaidPosition ||
							(showVip && !(limitFreeFlag && book.isFree()))) {
							{
								final boolean userUnLockPattern = showVip && !TextUtils.isEmpty(pattern.getSnapshotPath());
								holder.vipBadge.setVisibility(userUnLockPattern || !limitFreeFlag && book.isFree() || pattern.isUnlock() || !showVip && pattern.getAccessFlag() == 1 || purchaseManager.isSubscribed() ? View.GONE : View.VISIBLE);
							}
						} else {
							holder.vipBadge.setVisibility(View.GONE);
						}

						AppHelper.setAspectRatio(holder.constraintLayout, R.id.container, pattern.getRatio());
					}
				}
			} else { 
				// The related row is rebuilt on every bind. With no artist it lists related books,
				// each opening through a ClickDispatcher with 16; otherwise it lists the artists,
				// without click handlers.
				if (getItemViewType(position) == 100) {
					{
						ViewGroup container = holder.container;
						LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
						if (artist == null) {
							{
								container.removeAllViews();
								for (int i = 0, size = relatedBooks.size(); i < size; i++) {
									final Book book = relatedBooks.get(i);
									View view = inflater.inflate(R.layout.item_relate, container, false);
									((ImageView) view.findViewById(R.id.thumb)).setImageURI(Uri.parse(book.getCoverUri()));
									((TextView) view.findViewById(R.id.name)).setText(StringTranslator.translate(book.getName()));
									view.setOnClickListener(new ClickDispatcher(16,PatternAdapter.this, book));
									container.addView(view);
								}
							}
						} else {
							container.removeAllViews();
							for (int i = 0, size = artists.size(); i < size; i++) {
								final Artist artist = artists.get(i);
								View view = inflater.inflate(R.layout.item_relate, container, false);
								((ImageView) view.findViewById(R.id.thumb)).setImageURI(artist.getThumbUri());
								((TextView) view.findViewById(R.id.name)).setText(artist.getName());
								container.addView(view);
							}
						}
					}
				} else {
					if (getItemViewType(position) == 200) {
						{
							holder.itemView.setOnClickListener(new ClickHandler(PatternAdapter.this, 16));
						}
					}
				}
			}
		}
    }

    /**
     * Returns 300 for the artist header at position 0, 100 for the related row at the end, 400
     * at nativeAdPosition, and the default 0 otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        if (position != 0 || artist == null) {
            {
                if (artists.isEmpty() && relatedBooks.isEmpty() || position != getItemCount() - 1) {
                    {
						// nativeAdPosition is compared with the adapter position, while
						// setBookPatterns inserts at that index of patterns; the two coincide
						// because book mode's offset is 0.
						if(position == nativeAdPosition) { return 400; }
						else return super.getItemViewType(position);
                    }
                } else {
					return 100;
				}
            }

        } else {
            return 300;
        }
    }

    @Override
    public int getItemCount() {
        // One slot for the artist header and one for the related row are added to the pattern
        // count; for example, 10 patterns with an artist and related artists give 12. An empty
        // pattern list shows nothing, not even the header.
        int baseCount = 1;
        if (artist != null) baseCount++;
        if (!(artists.isEmpty() && relatedBooks.isEmpty())) baseCount++;
        return !patterns.isEmpty() ? patterns.size() + (baseCount - 1) : 0;

    }
}
