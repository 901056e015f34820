package tasks.continuation;

public interface TaskCompleteListener<TResult> {

    /**
     * Receives the task itself, so the callback can inspect its outcome.
     */
    void onComplete(Task<TResult> task);
}
