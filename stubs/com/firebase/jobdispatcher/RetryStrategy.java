// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: how long a
// job that asks to be retried waits, growing with each attempt.
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    /**
     * No DEFAULT_EXPONENTIAL here, unlike the library.
     */
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(30, 3600);

    final int initialBackoff;
    final int maximumBackoff;

    RetryStrategy(int initialBackoff, int maximumBackoff) {
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }

    /** Seconds to wait before retry number attempt (1, 2, ...). */
    int backoff(int attempt) {
        return (int) Math.min((long) initialBackoff * attempt, maximumBackoff);
    }
}
