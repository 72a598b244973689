/*
 * Handles the HTTP response of a publish request. On success it sets the pattern's last-published
 * time in the default Realm through PatternTransaction type 0, first running ListenerAdapter type
 * 5 over every same-named pattern when presenter.replaceExisting is set. It then shows a success
 * toast, increments the stored publishCount, and reports that count and the target id to
 * AnalyticsTracker. onCompleted and onError both clear the loading view and presenter.publishing;
 * only onCompleted finishes the activity.
 */
package app.share;

import android.app.Activity;
import android.widget.Toast;

import app.dispatch.ListenerAdapter;
import prefs.PrefsUtil;
import app.reactive.AbstractSubscriber;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.HashMap;

import okhttp3.Response;

public final class PublishSubscriber extends AbstractSubscriber<Response> {

    public final SharePresenter presenter;
    public final Pattern pattern;
    public final String targetId;

    public PublishSubscriber(SharePresenter presenter, Pattern pattern, String targetId) {
        this.presenter = presenter;
        this.pattern = pattern;
        this.targetId = targetId;
    }

    @Override
    public void onNext(Response response) {
        try {
            if (response.isSuccessful()) {
                Realm realm = Realm.getDefaultInstance();
                try {
                if (presenter.replaceExisting) {
                    RealmQuery<Pattern> query = realm.where(Pattern.class);
                    query.equalTo("name", pattern.getName());
                    realm.executeTransaction(new ListenerAdapter(query.findAll(), 5));
                    // The flag is cleared after use, so only one successful publish runs the
                    // same-name pass.
                    presenter.replaceExisting = false;
                }
                realm.executeTransaction(new PatternTransaction(pattern, 0));
                } finally {
                    realm.close();
                }
                Toast.makeText(presenter.context, R.string.publish_success, Toast.LENGTH_SHORT).show();
                // The count defaults to 0, so the first publish stores 1.
                int publishCount = PrefsUtil.getInt(presenter.context, 0, "publishCount") + 1;
                PrefsUtil.putInt(presenter.context, publishCount, "publishCount");
                AnalyticsTracker.getInstance();
                AnalyticsTracker.setUserProperty2(publishCount, "latest_release");
                // AI patterns get an ai- prefix on the reported id; for example, 42 becomes ai-42.
                String type = pattern.isAi() ? "ai-" : "";
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap params = new HashMap<>();
                params.put("target_id", type + targetId);
                tracker.logEvent("progre_release", params);
            } else {
                // Status 451 selects the post_nsfw message; any other unsuccessful status shows
                // publish_failed.
                boolean isNsfw = (response.code() == 451);
                int msg = isNsfw ? R.string.post_nsfw : R.string.publish_failed;
                Toast.makeText(presenter.context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            // The response is closed on every path, including after a logged exception.
            response.close();
        }
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        try {
            presenter.fragment.showLoading(false);
            presenter.publishing = false;
            Toast.makeText(presenter.context, R.string.publish_failed, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        presenter.fragment.showLoading(false);
        presenter.publishing = false;
        Activity activity = presenter.fragment.getActivity();
        // Finishes with result 1 whatever status onNext saw.
        activity.setResult(1);
        activity.finish();
    }
}
