/*
 * Runs a staged onboarding survey: question pages from SurveyAdapter2, then image categories from
 * StylePreferAdapter, both shown in one RecyclerView, followed by a loading animation and a move
 * to MainActivity. The step field drives the flow: onClick dispatches on it for both the main
 * button and skip, then increments it, so each click advances one stage. saveState and
 * restoreState carry the step, the attached adapter, its page or category, and the selections
 * across recreation. Remote data is fetched on an IO thread and delivered to StylePreferSubscriber
 * on the main thread; onDestroy unsubscribes.
 */
package com.ixtafen.color;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import app.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsUtil;

import app.reactive.Subscription;

import app.repository.RemoteSourceSelector;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

public class StylePreferActivity extends AppCompatActivity {
    @BindView(com.inapp.incolor.R.id.button)
    Button button;
    @BindView(com.inapp.incolor.R.id.group1)
    Group group1;
    @BindView(com.inapp.incolor.R.id.group2)
    Group group2;
    @BindView(com.inapp.incolor.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(com.inapp.incolor.R.id.group3)
    Group group3;
    @BindView(com.inapp.incolor.R.id.progressBar)
    LinearProgressIndicator progressIndicator;
    @BindView(com.inapp.incolor.R.id.done)
    View done;

    /**
     * Selects what the next click does. 0 opens question page 0; 1 and 2 show pages 1 and 2; 3
     * opens image category 0; 4 and 5 switch to categories 1 and 2; 6 submits and animates; 7
     * leaves. Values above 7 match no case, but step is still incremented.
     */
    public int step;
    public SurveyAdapter2 queAdapter;
    public StylePreferAdapter imageAdapter;
    /**
     * Starts as true. At step 7, true defers leaving by 600 ms through ActivityTask tag 16; false
     * saves HAS_SHOW_STYLE_PREFER and opens MainActivity at once.
     */
    public boolean advanceAllowed = true;

    public Subscription subscription;
    public static final int zero;

    static {
        zero = 0;
    }

    /**
     * Logs the call, then starts the activity unless the intent is null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * The button and skip branches differ only at steps 4 and 5, where skip passes true instead of
     * false as switchCategory's second argument. A click on any other view id changes nothing, and
     * step stays the same.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button) {
                switch (step) {
                    case 0:
                        // 点击开始回答按钮
                        AnalyticsTracker.getInstance().trackSurvey("click_survey", null);
                        group1.setVisibility(View.GONE);
                        group2.setVisibility(View.VISIBLE);

                        showQuestionList(0);
                        break;
                    case 1:
                        queAdapter.showPage(1);
                        break;
                    case 2:
                        queAdapter.showPage(2);
                        break;
                    case 3:
                        showImageGrid(0);
                        break;
                    case 4:
                        imageAdapter.switchCategory(1, false);
                        break;
                    case 5:
                        imageAdapter.switchCategory(2, false);
                        break;
                    case 6:
                        // Submission: image choices are saved, the loading group replaces the
                        // survey group, and answers are tracked only when answersJson found at
                        // least one non-empty answer, because it returns null otherwise.
                        button.setEnabled(true);
                        imageAdapter.saveSelection();
                        group2.setVisibility(View.GONE);
                        group3.setVisibility(View.VISIBLE);

                        String answersJson = null;
                        try {
                            answersJson = answersJson();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // 如果答案为空则不记录
                        if (!TextUtils.isEmpty(answersJson)) {
                            try {
                                answersJson = answersJson();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AnalyticsTracker.getInstance().trackSurvey("submit_survey", answersJson);
                        }

                        startLoadingAnimation();
                        break;
                    case 7:
                        if (advanceAllowed) {
                            // On the deferred path nothing is written here; ActivityTask with tag
                            // 16 runs after 600 ms.
                            new Handler().postDelayed(new ActivityTask(StylePreferActivity.this, 16), 600);
                        } else {
                            PrefsUtil.putBoolean(this, "HAS_SHOW_STYLE_PREFER", true);
                            startActivitySafely(StylePreferActivity.this, new Intent(StylePreferActivity.this, MainActivity.class));
                            finish();
                        }
                }
                step++;
        } else if (id == R.id.skip) {
                switch (step) {
                    case 0:
                        AnalyticsTracker.getInstance().trackSurvey("click_survey", null);
                        group1.setVisibility(View.GONE);
                        group2.setVisibility(View.VISIBLE);

                        showQuestionList(0);
                        break;
                    case 1:
                        queAdapter.showPage(1);
                        break;
                    case 2:
                        queAdapter.showPage(2);
                        break;
                    case 3:
                        showImageGrid(0);
                        break;
                    case 4:
                        imageAdapter.switchCategory(1, true);
                        break;
                    case 5:
                        imageAdapter.switchCategory(2, true);
                        break;
                    case 6:
                        button.setEnabled(true);
                        imageAdapter.saveSelection();
                        group2.setVisibility(View.GONE);
                        group3.setVisibility(View.VISIBLE);

                        String answersJson = null;
                        try {
                            answersJson = answersJson();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // 如果答案为空则不记录
                        if (!TextUtils.isEmpty(answersJson)) {
                            try {
                                answersJson = answersJson();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AnalyticsTracker.getInstance().trackSurvey("submit_survey", answersJson);
                        }

                        startLoadingAnimation();
                        break;
                    case 7:
                        if (advanceAllowed) {
                            new Handler().postDelayed(new ActivityTask(StylePreferActivity.this, 16), 600);
                        } else {
                            PrefsUtil.putBoolean(this, "HAS_SHOW_STYLE_PREFER", true);
                            startActivitySafely(StylePreferActivity.this, new Intent(StylePreferActivity.this, MainActivity.class));
                            finish();
                        }
                }
                step++;
        }
    }

    /**
     * On resources not marked as tablet, portrait orientation is requested, and a failure is only
     * printed. The adapters must exist before restoreState, because restoring assigns their
     * selection arrays and shows one of them. A throw during restore is printed rather than
     * crashing, which can leave the state partly restored.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getResources().getBoolean(R.bool.tablet)) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_style_prefer);

        // Records in the shared AppConfig that this screen has been shown.
        AppConfig.stylePreferShown = true;

        ButterKnife.bind(this);

        imageAdapter = new StylePreferAdapter(this);
        queAdapter = new SurveyAdapter2(this);

        try {
            restoreState(savedInstanceState);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Work is subscribed on Schedulers.io and results are observed on the main thread; the
        // handle is kept so onDestroy can unsubscribe.
        subscription = RemoteSourceSelector.getInstance().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StylePreferSubscriber(StylePreferActivity.this));
    }

    @Override public final void onDestroy() {
        super.onDestroy();

        subscription.unsubscribe();

    }

    /**
     * State is written before super so it goes into the same outState bundle; any error is printed
     * instead of propagating.
     */
    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            saveState(outState);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Turns answers into letters: index n becomes the character 65+n ('A' for 0, 'B' for 1), and
     * -1 means unanswered. The last slot instead joins the letters of every chosen optionLabels
     * index. Returns null when no answer is non-empty.
     */
    public final String answersJson() throws JSONException {
        JSONObject json = new JSONObject();
        SurveyAdapter2 queAdapter = this.queAdapter;
        int length = queAdapter.selected.length;
        String[] answers = new String[length];

        for (int i = 0; i < queAdapter.selected.length - 1; i++) {
            int ans = queAdapter.selected[i];
            answers[i] = ans == -1 ? null : "" + (char) (ans + 65);
        }
        StringBuilder sb = new StringBuilder();
        // The multi-choice answer is built from chosen over all optionLabels indexes, for example
        // chosen 0 and 2 give "AC", and it fills the last slot of answers.
        for (int i = 0; i < queAdapter.optionLabels.length; i++) {
            if (queAdapter.chosen.get(i)) {
                char ans = (char) (i + 65);
                sb.append(ans);
            }
        }
        answers[length - 1] = sb.toString();

        // j counts every slot, empty or not, so each key is the answer's 1-based position. With
        // three question slots, selected {1, -1, x} gives "1":"B", skips key 2, and image answers
        // start at key 4.
        int j = 0;
        boolean valid = false;
        for (String answer : answers) {
            j++;
            if (!TextUtils.isEmpty(answer)) {
                valid = true;
                json.put(j + "", answer);
            }
        }

        for (String answer : imageAdapter.answers) {
            j++;
            if (!TextUtils.isEmpty(answer)) {
                valid = true;
                json.put(j + "", answer);
            }
        }

        return valid ? json.toString() : null;
    }

    /**
     * Does nothing without a bundle or a saved step. Otherwise it reopens whichever adapter was
     * attached, and the saved selected array belongs to that adapter. For the image grid, question
     * selections come from selected0 and image answers from imgAns.
     */
    public final void restoreState(Bundle bundle) {
        int type = bundle == null ? -1 : bundle.getInt("step", -1);
        if (type < 0) return;

        boolean queAdapter = bundle.getBoolean("queAdapter");
        int index = bundle.getInt("index");
        int[] selected = bundle.getIntArray("selected");

        step = type;

        group1.setVisibility(View.GONE);
        group2.setVisibility(View.VISIBLE);

        // A question counts as answered above -1, an image category above 0. For example, on the
        // image grid with index 1 and selected {0, 1}, the value 1 > 0 enables the button.
        boolean enabled = selected[index] > (queAdapter ? -1 : 0);
        // View.post runs StyleButtonRunnable on the UI thread after work already queued there.
        group2.post(new StyleButtonRunnable(this, enabled));

        if (!queAdapter) {
            int[] ints = bundle.getIntArray("selected0");
            this.queAdapter.selected = ints;

            imageAdapter.answers = bundle.getStringArray("imgAns");

            StylePreferAdapter adapter = imageAdapter;
            // saveState packed the image flags as 1 or 0, and here they become booleans again.
            adapter.selected = new boolean[selected.length];

            for (int i = 0; i < adapter.selected.length; i++) {
                adapter.selected[i] = selected[i] == 1;
            }

            showImageGrid(index);
        } else {
            this.queAdapter.selected = selected;
            showQuestionList(index);
        }

        // Step 7 means submission already happened, so the finished loading state is shown
        // directly: full progress, group3 and the done view.
        if (type == 7) {
            LinearProgressIndicator progressBar = progressIndicator;
            progressBar.setProgress(progressBar.getMax());
            group2.setVisibility(View.GONE);
            group3.setVisibility(View.VISIBLE);
            done.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes nothing unless the RecyclerView and both adapters exist. The attached adapter decides
     * what index and selected mean: for questions they are the page and int choices; for images
     * they are the category and flags packed as 1/0, or null if no flags exist yet. Question
     * selections and image answers are stored separately only in the image case.
     */
    public final void saveState(Bundle bundle) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && this.queAdapter != null && imageAdapter != null) {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            boolean queAdapter = adapter == this.queAdapter;
            int index;
            int[] selected;

            if (queAdapter) {
                index = ((SurveyAdapter2)adapter).page;
                selected = ((SurveyAdapter2)adapter).selected;
            } else {
                index = ((StylePreferAdapter)adapter).category;
                if (((StylePreferAdapter)adapter).selected != null) {
                    selected = new int[((StylePreferAdapter)adapter).selected.length];

                    for (int i = 0; i < selected.length; i++) {
                        selected[i] = ((StylePreferAdapter)adapter).selected[i] ? 1 : 0;
                    }
                } else {
                    selected = null;
                }
            }

            bundle.putInt("step", step);
            bundle.putBoolean("queAdapter", queAdapter);
            bundle.putInt("index", index);
            bundle.putIntArray("selected", selected);
            if (!queAdapter) {
                bundle.putStringArray("imgAns", imageAdapter.answers);
                bundle.putIntArray("selected0", this.queAdapter.selected);
            }
        }
    }

    /**
     * The grid span comes from resources. On tablet landscape the list is limited to 60% of the
     * parent width through matchConstraintPercentWidth, and the method ends by switching to the
     * given category with true as the second argument.
     */
    public final void showImageGrid(int category) {
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.styler_grid_span)));
        if (getResources().getBoolean(R.bool.is_tablet_land)) {
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams lp =
                    (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.matchConstraintPercentWidth = 0.6f;
            recyclerView.setLayoutParams(lp);
        }
        imageAdapter.switchCategory(category, true);
    }

    /**
     * Disabling change animations lets rows updated through notifyItemChanged redraw without the
     * default change animation.
     */
    public final void showQuestionList(int index) {
        recyclerView.setAdapter(queAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 取消动画
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        queAdapter.showPage(index);

    }

    /**
     * Hides the button and animates a value from 0 to 100 over 600 ms. ProgressAnimListener
     * receives each update, and ProgressDoneAnimatorListener receives the animator lifecycle
     * events, including the end.
     */
    public final void startLoadingAnimation() {
        AnalyticsTracker.getInstance().trackGuideOnce(this, "guide_loading");

        button.setVisibility(View.GONE);
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(600);
        animator.addUpdateListener(new ProgressAnimListener(this));
        animator.addListener(new ProgressDoneAnimatorListener(this));
        animator.start();
    }

    /**
     * Every view field is nullable, and StylePreferActivity$ViewHolder_ViewBinding leaves a field
     * null when its id is not in the row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im)
        @Nullable
        ImageView im;
        @BindView(R.id.textView)
        @Nullable
        CheckedTextView textView;
        @BindView(R.id.select)
        @Nullable
        View select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
