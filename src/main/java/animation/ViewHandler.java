package animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtafen.paintboard.GestureHandler;

/**
 * The main-thread handler of the drawing views, one class for several owners (kind): 1 is the
 * paint board's GestureHandler, whose message 0 is the long-press timeout.
 */
public final class ViewHandler extends Handler {
    private final Object target;
    private final int kind;

    public ViewHandler(Object target, int kind) {
        super(Looper.getMainLooper());
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (kind) {
            case 1: {
                // The press outlived the tap and long-press timeouts: it is no longer a tap.
                if (msg.what == 0) {
                    ((GestureHandler) target).tapPending = false;
                }
                break;
            }
            default:
                break;
        }
    }
}
