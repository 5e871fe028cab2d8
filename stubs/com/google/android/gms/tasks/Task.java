// Stand-in for Google Sign-In (com.google.android.gms), a sign-in service that is not rebuilt: the result
// of a finished sign-in, an account or the exception that stopped it.
package com.google.android.gms.tasks;

public class Task<T> {

    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The result, or the task's exception when it is of the given type. */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (exception == null) return result;
        if (type.isInstance(exception)) throw type.cast(exception);
        // The library throws RuntimeExecutionException here, not IllegalStateException.
        throw new IllegalStateException(exception);
    }
}
