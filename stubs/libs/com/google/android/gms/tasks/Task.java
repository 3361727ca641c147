// Stand-in for Play services' com.google.android.gms.tasks.Task (Google Play services is not
// available here). A task that is already complete with a result; listeners get that result
// posted on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;

    /** Creates a task that has already succeeded with the given result (which may be null). */
    public Task(TResult result) {
        this.result = result;
    }

    /**
     * Posts listener.onSuccess(result) on the main thread. As with an activity-scoped listener,
     * it is not called if the activity has been destroyed by then.
     */
    public Task<TResult> addOnSuccessListener(final Activity activity,
                                              final OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && activity.isDestroyed()) {
                    return;
                }
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
