package app.brush;

import android.os.Handler;
import android.os.Looper;

/**
 * A background task: CallbackTask kind 3 posts its (empty) pre-execute step through the handler,
 * runs doInBackground on the calling thread and hands the result back as kind 4 (onPostExecute).
 */
public abstract class Brush {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract Object doInBackground(Object[] params);

    public void onPostExecute(Object result) {
    }
}
