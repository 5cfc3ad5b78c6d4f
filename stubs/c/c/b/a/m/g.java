// Stand-in for the Play services task: a finished result or failure, delivered to listeners on the main looper.
package c.c.b.a.m;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final T result;
    private final Exception exception;

    public g(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Success listener. */
    public g<T> a(Activity activity, final e_2 listener) {
        if (exception == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(result);
                }
            });
        }
        return this;
    }

    /** Failure listener. */
    public g<T> a(Activity activity, final d_2 listener) {
        if (exception != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(exception);
                }
            });
        }
        return this;
    }
}
