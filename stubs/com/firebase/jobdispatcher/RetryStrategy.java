// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: how long a
// job that asks to be retried waits, growing with each attempt.
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    static final int LINEAR = 1, EXPONENTIAL = 2;
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(LINEAR, 30, 3600);

    final int policy;
    final int initialBackoff;
    final int maximumBackoff;

    RetryStrategy(int policy, int initialBackoff, int maximumBackoff) {
        this.policy = policy;
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }

    /** Seconds to wait before retry number attempt (1, 2, ...). */
    int backoff(int attempt) {
        long delay = policy == LINEAR ? (long) initialBackoff * attempt : (long) initialBackoff << Math.min(attempt - 1, 20);
        return (int) Math.min(delay, maximumBackoff);
    }
}
