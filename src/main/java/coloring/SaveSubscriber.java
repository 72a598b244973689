package coloring;

import app.reactive.AbstractSubscriber;

import com.ixtafen.color.SyncService;
import com.ixtafen.color.color.EditSession;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;

/**
 * Result of EditSession.saveAsync on the main thread: the save task (PatternSaveTask kind 5)
 * reports only completion or an error. Either ends the save (loading off, board enabled again, a
 * new save allowed); a completed save also queues the stored work's upload to the cloud backup
 * (SyncService), then onSuccess or onFailure runs.
 */
public final class SaveSubscriber extends AbstractSubscriber<Object> {
    public final EditSession session;
    public final Runnable onSuccess;
    public final Runnable onFailure;

    public SaveSubscriber(EditSession session, Runnable onSuccess, Runnable onFailure) {
        this.session = session;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    private void finish() {
        session.running = false;
        session.fragment.setLoading(false, false);
        session.tintView.setEnabled(true);
    }

    @Override
    public void onCompleted() {
        finish();
        Realm realm = Realm.getDefaultInstance();
        SyncService.start(session.fragment.getActivity(), realm.where(Pattern.class).equalTo("uid", session.pattern.getUid()).findFirst());
        realm.close();
        if (onSuccess != null) {
            onSuccess.run();
        }
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        finish();
        if (onFailure != null) {
            onFailure.run();
        }
    }

    @Override
    public void onNext(Object result) {
    }
}
