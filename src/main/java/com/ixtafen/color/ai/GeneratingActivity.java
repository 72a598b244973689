/*
 * Runs one image-generation request while a vertical pager of shuffled tips scrolls and a progress
 * bar advances, then lists each result as a card that can be coloured, kept or replaced by a new
 * request. onCreate reads the extras, builds the tip pages, nudges the pager once and calls
 * requestPattern. requestPattern starts a two-second Timer that scrolls a tip and seeks the
 * progress animator, plus an Rx chain whose decoded and traced picture reaches the adapter on the
 * main thread through addResult. Leaving through the card, back or retry dialog goes to generate,
 * which writes each kept image into Realm as a Pattern with thumbnail and index files on an io
 * thread and then finishes. The fields remainingCount, subscription, timer and startTime are
 * shared between requestPattern, the click handler and the dialogs.
 */
package com.ixtafen.color.ai;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.CreationFragment;
import com.ixtafen.color.R;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;
import app.ai.generation.AiResponse;
import app.ai.generation.FirebaseTokenSource;
import app.ai.generation.ImageResponse;
import app.reactive.Observable2;
import app.util.AppConfig;
import app.util.AppHelper;
import app.util.PatternImages;
import prefs.PrefsUtil;
import com.pixplicity.sharp.Sharp;

import rx.android.schedulers.AndroidSchedulers;

import firestore.core.CapturingCallback;
import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;

import rx.schedulers.Schedulers;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Shows rotating tips while one image is generated, then lists the results, each of which can be
 * saved as a pattern or followed by a new request. remainingCount follows the server after each
 * success and is lowered locally before each retry. The image is made from the prompt, the moods
 * or a picture (a doodle or a photo), paid by the subscription or, with EXTRA_USE_DIAMOND, by
 * diamonds.
 */
public class GeneratingActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these views after setContentView, so they are null before
     * then.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.prompt)
    TextView prompt;
    @BindView(R.id.prompt2)
    TextView prompt2;
    @BindView(R.id.remind)
    TextView remind;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.progressText)
    TextView progressText;
    @BindView(R.id.im)
    ImageView imageView;
    @BindView(R.id.im0)
    ImageView imageView0;
    @BindView(R.id.progressBar)
    LinearProgressIndicator progressIndicator;

    /**
     * Set in onCreate and read for the premium flag, the user id and the stored counts.
     */
    public UserSession userPrefs;
    public String promptText;
    public String promptTextEn;
    /**
     * Index passed to AiApi.styleName in onCreate; sizeIndex is resolved the same way through
     * AiApi.sizeName.
     */
    public int styleIndex;
    public int sizeIndex;

    /**
     * Set from the server in addResult as maxGenerateCount minus usageCount, and lowered by one on
     * each retry before the request is sent.
     */
    int remainingCount;

    /**
     * Holds the results newest first and decides what generate saves.
     */
    Adapter adapter;

    /**
     * Replaced by each requestPattern call, so the retry dialog can unsubscribe only the latest
     * request.
     */
    Subscription subscription;

    /**
     * Twenty tip strings, copied in order into originList in onCreate and then shuffled into the
     * pager's pages.
     */
    int[] loadingMessageIds = new int[]{
            R.string.generating_tip1,
            R.string.generating_tip2,
            R.string.generating_tip3,
            R.string.generating_tip4,
            R.string.generating_tip5,
            R.string.generating_tip6,
            R.string.generating_tip7,
            R.string.generating_tip8,
            R.string.generating_tip9,
            R.string.generating_tip10,
            R.string.generating_tip11,
            R.string.generating_tip12,
            R.string.generating_tip13,
            R.string.generating_tip14,
            R.string.generating_tip15,
            R.string.generating_tip16,
            R.string.generating_tip17,
            R.string.generating_tip18,
            R.string.generating_tip19,
            R.string.generating_tip20,
    };

    /**
     * promptText when it is one of ImagenActivity.randomPrompts, otherwise the fixed label in
     * onCreate; it is used only for analytics in reportStats.
     */
    String apiPrompt;
    /**
     * premium, styleName and sizeName are read once in onCreate, so reportStats sends those values
     * even if they change later.
     */
    boolean premium;
    String styleName;
    String sizeName;
    /**
     * Set in requestPattern; the timer seeks the progress bar with the elapsed time, and
     * showCancelDialog uses it to measure the wait.
     */
    long startTime;

    public int modelIndex;

    /**
     * A new Timer is made on each requestPattern call; the retry dialog cancels only the current
     * one.
     */
    Timer timer;

    public static void show(Activity activity, String prompt, String promptEn, int style, int size, int model, int requestCode) {
        // Only prompt, style, size and model are passed, so in onCreate moods stays null and the
        // doodle and diamond flags stay false.
        activity.startActivityForResult(new Intent(activity, GeneratingActivity.class)
                .putExtra("EXTRA_PROMPT", prompt)
                .putExtra("EXTRA_PROMPT_EN", promptEn)
                .putExtra("EXTRA_STYLE", style)
                .putExtra("EXTRA_SIZE", size)
                .putExtra("EXTRA_MODEL", model), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "ai";
        setContentView(R.layout.activity_generating);
        ButterKnife.bind(this);
        userPrefs = UserSession.getInstance(this);

        promptText = getIntent().getStringExtra("EXTRA_PROMPT");
        promptTextEn = getIntent().getStringExtra("EXTRA_PROMPT_EN");
        styleIndex = getIntent().getIntExtra("EXTRA_STYLE", 0);
        sizeIndex = getIntent().getIntExtra("EXTRA_SIZE", 0);
        modelIndex = getIntent().getIntExtra("EXTRA_MODEL", 0);
        // Null unless the caller put EXTRA_MOODS; a non-null array takes priority over promptText
        // for the shown text.
        moods = getIntent().getStringArrayExtra("EXTRA_MOODS");
        isDoodle = getIntent().getBooleanExtra("EXTRA_DOODLE", false);
        // Diamonds pay with the user's id token, and the server answers with the balance left.
        useDiamonds = needsIdToken = getIntent().getBooleanExtra("EXTRA_USE_DIAMOND", false);

        // The moods stand in for the prompt; a doodle or a photo has none to show.
        String shown = moods != null ? TextUtils.join(" ", moods) : promptText;
        // The text is wrapped in quotes and underlined, e.g. moods {"calm","blue"} give an
        // underlined "calm blue" in quotes; with no text at all both labels are left empty.
        Spanned text = Html.fromHtml(shown == null ? "" : String.format("<u>\"%s\"</u>", shown));
        prompt.setText(text);
        prompt2.setText(text);

        recyclerView.setAdapter(adapter = new Adapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Prompts not in the random list are sent to analytics under one shared label rather than
        // as free text.
        apiPrompt = ImagenActivity.randomPrompts.contains(promptText) ? promptText : "其他";
        premium = userPrefs.isPremium();
        styleName = AiApi.styleName(styleIndex);
        sizeName = AiApi.sizeName(sizeIndex);

        List<String> originList = new ArrayList<>();
        for (int i = 0; i < loadingMessageIds.length; i++) {
            originList.add(getString(loadingMessageIds[i]));
        }

        // Twenty passes, each a fresh shuffle of all 20 tips, give 400 pages; a tip can appear
        // twice in a row where two passes meet.
        List<CharSequence> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            Collections.shuffle(originList);
            list.addAll(originList);
        }

        // Keeps three pages on each side laid out, so the shrunken neighbours the transformer
        // draws stay visible.
        viewPager2.setOffscreenPageLimit(3);

        viewPager2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // inflated tip view.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_loading, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Expects the first child of the item_loading root to be the TextView.
                TextView textView = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
                textView.setText(list.get(position));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        // Pages shrink and fade the farther they are from the one above the current
        viewPager2.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // With d as the distance from position -1: at -1 the page gets scale 1.0 and alpha
                // 1.0, at -0.5 it gets 0.95 and 0.75, and at 0, the current page, it gets 0.9 and
                // 0.5; any page a full page or more away stays at 0.9 and 0.5.
                float scale = 0.9f + Math.max(1 - Math.abs(position - -1), 0) * 0.1f;
                float alpha = 0.5f + Math.max(1 - Math.abs(position - -1), 0) * 0.5f;
                page.setScaleY(scale);
                page.setScaleX(scale);
                page.setAlpha(alpha);
            }
        });

        // A 20 ms drag moves one page forward at once, so a page sits above the current one and is
        // drawn at full size.
        smoothScrollWithFakeDrag(viewPager2, 20, true);
        requestPattern();
    }

    public static void smoothScrollWithFakeDrag(final ViewPager2 viewpager, long delta, boolean isPositive) {
        // Child 0 of a ViewPager2 is its internal RecyclerView; its height sets how far one drag
        // moves.
        RecyclerView recyclerView = ((RecyclerView) viewpager.getChildAt(0));
        // Posting defers the drag to the view's message queue, so the height is read then and not
        // during the caller's code.
        recyclerView.post(() -> runFakeDragScroll(recyclerView, isPositive, viewpager, delta));

    }

    // Moves the pager by one page height with a fake drag animated over the given duration
    private static void runFakeDragScroll(RecyclerView recyclerView, boolean isPositive, ViewPager2 viewpager, long delta) {
        int height = recyclerView.getHeight();
        // ViewPager2 moves towards the next page with negative fakeDragBy offsets, so a forward
        // move drags by minus one page height.
        float to = isPositive ? -height : height;

        // beginFakeDrag returns false while the user or another fake drag is already dragging, and
        // this step is then skipped.
        if (!viewpager.beginFakeDrag()) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, to);
        // A one-element array holds the last animated value, because the lambda cannot change a
        // local variable.
        float[] distanceDiff = {0};
        valueAnimator.setDuration(delta);
        valueAnimator.addUpdateListener(animation -> applyFakeDragStep(distanceDiff, viewpager, animation));
        valueAnimator.addListener(new FakeDragEndListener(viewpager));
        valueAnimator.start();

    }

    /**
     * fakeDragBy takes steps rather than positions, so each update sends the change since the last
     * one: values 0, -300, -800 become drags of -300 and -500.
     */
    private static void applyFakeDragStep(float[] distanceDiff, ViewPager2 viewpager, ValueAnimator animation) {
        float currentDistance = (float) animation.getAnimatedValue();
        float delta = currentDistance - distanceDiff[0];
        viewpager.fakeDragBy(delta);
        distanceDiff[0] = currentDistance;
    }

    void requestPattern() {
        // The user id and the bought SKU and its token are read again on each call, so a retry
        // uses the current values.
        String userId = userPrefs.getUserId();
        String sku = PrefsUtil.getString(this, "BOUGHT_SKU");
        String skuToken = PrefsUtil.getString(this, "BOUGHT_SKU_TOKEN");

        viewPager2.setVisibility(View.VISIBLE);
        // The progress bar creeps towards 95% over a minute, moved on with each tip; any answer
        // stops it (GenerationSubscriber).
        ValueAnimator progress = ValueAnimator.ofFloat(0f, 0.95f).setDuration(60000);
        progress.addUpdateListener(new ProgressAnimatorListener(this));
        // The first tick runs at once, then every 2000 ms; TimerTask runs on the timer's own
        // thread, so the view work is sent to the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollWithFakeDrag(viewPager2, 200, true);
                        // The animator is never started; each tick seeks it to the elapsed time,
                        // so after 30 s it stands at 0.475, and from 60 s on it stays at 0.95.
                        progress.setCurrentPlayTime(System.currentTimeMillis() - startTime);
                    }
                });
            }
        }, 0, 2000);
        startTime = System.currentTimeMillis();
        generating = true;
        // The id token when diamonds pay (FirebaseTokenSource), then the request for the prompt, the
        // moods or the picture (CapturingCallback, B_2), its picture decoded and traced off the
        // main thread; a picture joins the results list before GenerationSubscriber shows it.
        subscription = Observable2.create(new FirebaseTokenSource(this))
                .flatMap(new CapturingCallback(this, userId, sku, skuToken))
                .map(r -> traced((ImageResponse) r))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(r -> addResult((AiResponse) r))
                .subscribe(new GenerationSubscriber(this, progress, skuToken));
    }

    /**
     * Runs before observeOn; only a 200 answer is decoded and traced, and any other status leaves
     * bitmap and data null for addResult to skip.
     */
    AiResponse traced(ImageResponse r) {
        AiResponse response = new AiResponse();
        response.result = r;
        if (r.statusCode == 200) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(r.imageBytes, 0, r.imageBytes.length, options);
            // pair.first becomes the card's bitmap and pair.second is the traced SVG file later
            // saved as the pattern's art.
            Pair<Bitmap, File> pair = PatternImages.traceBitmap(GeneratingActivity.this, bitmap);
            response.bitmap = pair.first;
            response.data = pair.second;
        }
        return response;
    }

    void addResult(AiResponse response) {
        // A failed answer changes neither the count nor the list.
        if (response.result.statusCode != 200) {
            return;
        }
        // E.g. a limit of 10 and a usage of 4 leave 6, which is stored in the session and shown in
        // the reminder; at 0 the reminder is disabled.
        remainingCount = AppConfig.maxGenerateCount - response.result.usageCount;
        userPrefs.setRemainingCount(remainingCount);
        remind.setText(getResources().getString(R.string.ai_generate_remind, String.valueOf(remainingCount)));
        remind.setEnabled(remainingCount > 0);
        // The server's imageId becomes the label and later the pattern name "ai-" plus the id.
        adapter.addItem(response.bitmap, response.result.imageId, response.data);
    }

    // Saves the kept images as patterns and opens the tapped one when isCurrent is set
    void generate(boolean isCurrent) {
        // Leaving with nothing kept closes the screen without touching the database.
        if (!isCurrent && !adapter.hasSelected()) {
            finish();
            return;
        }

        loading.setVisibility(View.VISIBLE);
        // buildPatterns writes files and Realm objects, so it runs on the io scheduler while the
        // loading overlay is shown.
        Observable.fromCallable(new Callable<Pattern>() {
            @Override
            public Pattern call() {
                return adapter.buildPatterns(isCurrent);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pattern>() {

                    @Override
                    public void onCompleted() {
                        CreationFragment.needsRefresh = true;
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error still ends like a success, marking the creation list for
                        // refresh and closing the screen.
                        onCompleted();
                    }

                    @Override
                    public void onNext(Pattern pattern) {
                        // Only a tap on a card returns a pattern; it is opened in ColorActivity
                        // before onCompleted closes this screen.
                        if (isCurrent) {
                            ColorActivity.show(GeneratingActivity.this, pattern);
                        }
                    }
                });
    }

    void reportStats(int duration, String code) {
        // Forwards the snapshot fields set in onCreate together with the given duration and code.
        AnalyticsTracker.getInstance().trackGeneration(apiPrompt, premium, styleName, sizeName, duration, code);
    }

    /**
     * selectedIndex is the position of the last card whose colour button was tapped, and -1 until
     * one is.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.VH> {
        List<ImageItem> items = new ArrayList<>();
        int selectedIndex = -1;

        public void addItem(Bitmap bitmap, String label, File file) {
            // Inserting at position 0 puts the newest result on top and shifts older ones down.
            items.add(0, new ImageItem(bitmap, label, file));
            notifyItemInserted(0);
        }

        /**
         * Returns false for an empty list.
         */
        public boolean hasSelected() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selected) {
                    return true;
                }
            }
            return false;
        }

        /**
         * With hasCurrent the tapped card is skipped, since it will be saved anyway; an empty list
         * returns true.
         */
        public boolean allSelected(boolean hasCurrent) {
            for (int i = 0; i < items.size(); i++) {
                if (hasCurrent && i == selectedIndex) {
                    continue;
                }
                if (!items.get(i).selected) {
                    return false;
                }
            }
            return true;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(getLayoutInflater().inflate(R.layout.item_ai, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            ImageItem imageItem = items.get(position);
            holder.imageView.setImageBitmap(imageItem.bitmap);

            holder.color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because later inserts at position 0 shift
                    // cards after binding.
                    selectedIndex = holder.getBindingAdapterPosition();
                    // When every other card is kept, saving starts at once; otherwise the dialog
                    // asks first.
                    if (allSelected(true)) {
                        generate(true);
                    } else {
                        showRetryDialog(true);
                    }
                }
            });

            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(v.getContext(), GenFeedbackActivity.class));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Runs on an io thread, so it opens its own Realm instance, which Realm ties to that
         * thread, and closes it at the end; the one-element array carries the tapped pattern out
         * of the transaction.
         */
        public Pattern buildPatterns(boolean isCurrent) {
            Realm realm = Realm.getDefaultInstance();
            final Pattern[] pattern = new Pattern[1];
            PatternBuilder patternBuilder = new PatternBuilder(GeneratingActivity.this);
            for (int i = 0; i < items.size(); i++) {
                ImageItem item = items.get(i);
                Bitmap bitmap = item.bitmap;
                // A card is saved when it is the tapped one or is kept; each saved card gets its
                // own transaction.
                if ((isCurrent && i == selectedIndex) || item.selected) {
                    boolean current = isCurrent && i == selectedIndex;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // A random UUID is the primary key, so saving the same result twice
                            // makes two patterns.
                            Pattern pattern1 = realm.createObject(Pattern.class, UUID.randomUUID().toString());
                            long currentTimeMillis = System.currentTimeMillis();
                            pattern1.setCreatedAt(currentTimeMillis);
                            pattern1.setUpdatedAt(currentTimeMillis);
                            pattern1.setAccessFlag(1);
                            pattern1.setUnlock(true);
                            pattern1.setBookId(-2);
                            // Width over height, e.g. 1024×768 gives 1.333.
                            pattern1.setRatio(1f * bitmap.getWidth() / bitmap.getHeight());
                            pattern1.setName("ai-" + item.label);
                            pattern1.setPrompt(promptText);
                            pattern1.setHasSvg(true);

                            try {
                                // The art URI points to the traced SVG file from traced.
                                pattern1.setArtUri(Uri.fromFile(item.file).toString());


                                File thumbFile = AppHelper.createFile(GeneratingActivity.this, "ai");
                                float ratio = 1f * bitmap.getWidth() / bitmap.getHeight();
                                int thumbW, thumbH;
                                // For a 1024×768 bitmap the width gets thumbSize and the height
                                // thumbSize / 1.333, truncated; a 768×1024 one swaps the two
                                // roles.
                                if (ratio >= 1) {
                                    thumbW = AppConfig.thumbSize;
                                    thumbH = (int) (thumbW / ratio);
                                } else {
                                    thumbH = AppConfig.thumbSize;
                                    thumbW = (int) (thumbH * ratio);
                                }
                                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, thumbW, thumbH, true);
                                FileOutputStream thumbOut = new FileOutputStream(thumbFile);
                                thumb.compress(Bitmap.CompressFormat.WEBP, 100, thumbOut);
                                IOUtils.closeQuietly(thumbOut);
                                pattern1.setThumbUri(Uri.fromFile(thumbFile).toString());

                                // Render the SVG at twice the size for a sharper index; falls back to the bitmap on OOM
                                Bitmap bg = null;
                                FileInputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(item.file);
                                    Drawable drawable = Sharp.loadInputStream(inputStream).getDrawable();
                                    // A 1024×768 bitmap gives a 2048×1536 canvas, and the matrix
                                    // scales the SVG drawing by 2 to fill it.
                                    bg = Bitmap.createBitmap(Math.round(bitmap.getWidth() * 2f), Math.round(bitmap.getHeight() * 2f), bitmap.getConfig());
                                    Canvas canvas = new Canvas(bg);
                                    Matrix m = new Matrix();
                                    m.postScale(2, 2);
                                    canvas.concat(m);
                                    drawable.draw(canvas);
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                    System.gc();
                                } finally {
                                    IOUtils.closeQuietly(inputStream);
                                }

                                Bitmap indexBitmap = patternBuilder.buildIndex(bg == null ? bitmap : bg);
                                if (bg != null) {
                                    // The index is scaled back to the bitmap's size with filtering
                                    // off, so no blended in-between pixel values are made.
                                    indexBitmap = Bitmap.createScaledBitmap(indexBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                                    bg.recycle();
                                }
                                // After this the item's bitmap can no longer be drawn; generate
                                // closes the screen once saving ends.
                                bitmap.recycle();

                                File indexFile = AppHelper.createFile(GeneratingActivity.this, "ai");
                                FileOutputStream indexOut = new FileOutputStream(indexFile);
                                indexBitmap.compress(Bitmap.CompressFormat.PNG, 100, indexOut);
                                IOUtils.closeQuietly(indexOut);
                                indexBitmap.recycle();
                                pattern1.setIndexUri(Uri.fromFile(indexFile).toString());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            realm.copyToRealmOrUpdate(pattern1);
                            if (current) {
                                // copyFromRealm detaches the object, so it stays usable after
                                // realm.close and on the main thread.
                                pattern[0] = realm.copyFromRealm(pattern1);
                            }
                        }
                    });
                }
            }
            patternBuilder.release();
            realm.close();
            return pattern[0];
        }

        /**
         * Holds one result card with its image, colour button and info button.
         */
        class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.imageView)
            ImageView imageView;
            @BindView(R.id.color)
            View color;
            @BindView(R.id.info)
            View info;

            public VH(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class ImageItem {
            Bitmap bitmap;
            /**
             * Every result starts as kept.
             */
            boolean selected = true;
            String label;
            File file;

            public ImageItem(Bitmap bitmap, String label, File file) {
                this.bitmap = bitmap;
                this.label = label;
                this.file = file;
            }
        }
    }

    /**
     * Dispatches the cancel, back and retry views by their id.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            showCancelDialog();
        } else if (id == R.id.back) {
            // Back warns when some result is not kept; when all are, they are saved, and with no
            // results at all generate just closes the screen.
            if (!adapter.allSelected(false)) {
                showRetryDialog(false);
            } else {
                generate(false);
            }
        } else if (id == R.id.retry) {
            // Pre-decrement: a count of 6 shows 5 before the request; the next successful answer
            // overwrites it with the server's value.
            remind.setText(getResources().getString(R.string.ai_generate_remind, String.valueOf(--remainingCount)));
            remind.setEnabled(remainingCount > 0);
            viewAnimator.setDisplayedChild(0);
            // A new request starts its own timer and subscription, and the fields then point to
            // them.
            requestPattern();
        }
    }

    /**
     * Back only closes the dialog; done stops the current request and the tip timer, then saves as
     * generate(isCurrent) does.
     */
    private void showRetryDialog(boolean isCurrent) {
        View view = getLayoutInflater().inflate(R.layout.dialog_regenerate, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.TransparentAlertDialog)
                .setView(view)
                .create();
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscription.unsubscribe();
                timer.cancel();
                dialog.dismiss();
                generate(isCurrent);
            }
        });
        AppHelper.showDialog(dialog);
    }

    private void showCancelDialog() {
        // Seconds waited so far, rounded when the dialog opens, e.g. 12.6 s gives 13; this value
        // goes to the cancel listener.
        int duration = Math.round((System.currentTimeMillis() - startTime) / 1000f);
        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_generating, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.TransparentAlertDialog)
                .setView(view)
                .create();
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this, duration, dialog));
        AppHelper.showDialog(dialog);
    }

    /**
     * Ends the fake drag when the animation ends, so the pager settles on the page it reached.
     */
    private static class FakeDragEndListener implements ValueAnimator.AnimatorListener {
        private final ViewPager2 viewpager;

        public FakeDragEndListener(ViewPager2 viewpager1) {
            viewpager = viewpager1;
        }

        @Override
        public void onAnimationStart(@NonNull Animator animation) {

        }

        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            // endFakeDrag is called only while a fake drag is still active.
            if (viewpager.isFakeDragging()) {
                viewpager.endFakeDrag();
            }
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animation) {

        }

        @Override
        public void onAnimationRepeat(@NonNull Animator animation) {

        }
    }

    /** Words picked as moods, sent in place of a prompt when there is none. */
    public String[] moods;
    /** Whether the source bitmap is a doodle rather than a photo. */
    public boolean isDoodle;
    /** The picture sent when there is neither a prompt nor moods. */
    public static Bitmap sourceBitmap;
    /**
     * useDiamonds and needsIdToken are both set from the same extra in onCreate.
     */
    public boolean useDiamonds;
    public boolean needsIdToken;
    /** Set while a request runs. */
    public boolean generating;
    /** Shows the result without the fade from sourceBitmap. */
    public boolean skipCrossFade;
    /** The latest picture made, its traced SVG file and the server's id for it. */
    public Bitmap resultBitmap;
    public File resultData;
    public String imageId;

    /**
     * A first request that made no picture gives back what the creation screen took for it
     * (DiamondSubActivity): 100 diamonds or a ticket. A retry took nothing.
     */
    public void onGenerateFailed() {
        if (resultBitmap != null) {
            return;
        }
        if (useDiamonds) {
            // The 100 diamonds are added to the current total, e.g. 250 becomes 350.
            userPrefs.setDiamonds(userPrefs.getTotalDiamonds() + 100);
        } else {
            userPrefs.addTickets(1);
        }
    }

    /**
     * Generation from a picture (a doodle or a photo) rather than a prompt: the picture waits in
     * sourceBitmap; the screen is started for a result under request 100, like the mood screen's.
     */
    public static void start(Activity activity, Bitmap bitmap, boolean isDoodle, boolean useDiamond, int style) {
        // The bitmap is kept in a static field instead of the Intent, so the new screen reads it
        // directly, and it stays set after the screen closes.
        sourceBitmap = bitmap;
        activity.startActivityForResult(new Intent(activity, GeneratingActivity.class)
                .putExtra("EXTRA_DOODLE", isDoodle)
                .putExtra("EXTRA_USE_DIAMOND", useDiamond)
                .putExtra("EXTRA_STYLE", style), 100);
    }
}
