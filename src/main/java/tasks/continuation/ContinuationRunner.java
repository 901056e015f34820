/*
 * Applies a continuation to a finished task's result and settles the continuation task's
 * completion source with the outcome. Failures become exceptions and cancellation cancels the
 * source. A returned task is chained so that its outcome reaches the continuation task.
 */
package tasks.continuation;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;

public final class ContinuationRunner implements Runnable {
    public final ContinuationTask<?, ?> continuationTask;
    public final Task<?> task;

    public ContinuationRunner(ContinuationTask<?, ?> continuationTask, Task<?> task) {
        this.continuationTask = continuationTask;
        this.task = task;
    }

    @Override
    public final void run() {
        Task<?> then;
        try {
            then = ((ContinuationTask) this.continuationTask).continuation.apply(this.task.getResult());
        } catch (RuntimeExecutionException e) {
            // The exception's cause is passed on when it is an Exception; otherwise, as with an
            // Error or a null cause, the wrapper itself is used.
            if (e.getCause() instanceof Exception) {
                continuationTask.completionSource.setException((Exception) e.getCause());
                return;
            }
            continuationTask.completionSource.setException(e);
            return;
        } catch (CancellationException e) {
            continuationTask.completionSource.cancel();
            return;
        } catch (Exception e) {
            continuationTask.completionSource.setException(e);
            return;
        }
        // Nothing can be listened to on a null result, so the continuation task is failed instead
        // of being left uncompleted.
        if (then == null) {
            continuationTask.completionSource.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // The continuation task is registered for success, failure and cancellation, so it is
        // notified however the returned task ends.
        then.addOnSuccessListener(Tasks.EXECUTOR, (ContinuationTask) this.continuationTask);
        then.addOnFailureListener(Tasks.EXECUTOR, (ContinuationTask) this.continuationTask);
        then.addOnCanceledListener(Tasks.EXECUTOR, (ContinuationTask) this.continuationTask);
    }
}
