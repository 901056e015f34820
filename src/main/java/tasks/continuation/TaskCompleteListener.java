/*
 * Callback that receives a task once that task has completed.
 */
package tasks.continuation;

import com.google.android.gms.tasks.Task;

public interface TaskCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
