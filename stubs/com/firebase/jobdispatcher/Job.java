// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: a job to
// schedule, made by its Builder. It travels to the platform's scheduler and to its service as a
// PersistableBundle.
package com.firebase.jobdispatcher;

import android.content.Intent;
import android.os.PersistableBundle;

public final class Job implements JobParameters {

    static final String EXTRA = "com.firebase.jobdispatcher.job";

    final String service;
    final String tag;
    final boolean recurring;
    final boolean replaceCurrent;
    final int lifetime;
    final Trigger trigger;
    final RetryStrategy retryStrategy;
    final int constraints;
    /** Retries made so far; a retry runs after the strategy's backoff instead of the trigger. */
    final int attempts;

    private Job(String service, String tag, boolean recurring, boolean replaceCurrent, int lifetime,
                Trigger trigger, RetryStrategy retryStrategy, int constraints, int attempts) {
        this.service = service;
        this.tag = tag;
        this.recurring = recurring;
        this.replaceCurrent = replaceCurrent;
        this.lifetime = lifetime;
        this.trigger = trigger;
        this.retryStrategy = retryStrategy;
        this.constraints = constraints;
        this.attempts = attempts;
    }

    @Override
    public String getTag() {
        return tag;
    }

    Job withAttempts(int attempts) {
        return new Job(service, tag, recurring, true, lifetime, trigger, retryStrategy, constraints, attempts);
    }

    PersistableBundle toBundle() {
        PersistableBundle b = new PersistableBundle();
        b.putString("service", service);
        b.putString("tag", tag);
        b.putInt("recurring", recurring ? 1 : 0);
        b.putInt("replace", replaceCurrent ? 1 : 0);
        b.putInt("lifetime", lifetime);
        b.putInt("start", trigger.windowStart);
        b.putInt("end", trigger.windowEnd);
        b.putInt("retryInitial", retryStrategy.initialBackoff);
        b.putInt("retryMax", retryStrategy.maximumBackoff);
        b.putInt("constraints", constraints);
        b.putInt("attempts", attempts);
        return b;
    }

    static Job from(PersistableBundle b) {
        return new Job(b.getString("service"), b.getString("tag"), b.getInt("recurring") == 1,
                b.getInt("replace") == 1, b.getInt("lifetime"), new Trigger(b.getInt("start"), b.getInt("end")),
                new RetryStrategy(b.getInt("retryInitial"), b.getInt("retryMax")),
                b.getInt("constraints"), b.getInt("attempts"));
    }

    /** The job carried by a service's start intent, or null. */
    static Job from(Intent intent) {
        PersistableBundle b = intent == null ? null : intent.getParcelableExtra(EXTRA);
        return b == null ? null : from(b);
    }

    public static final class Builder {
        private String service;
        private String tag;
        private boolean recurring;
        private boolean replaceCurrent;
        private int lifetime;
        private Trigger trigger = Trigger.NOW;
        /**
         * The default retry strategy here is linear, unlike the library's Job.Builder, which
         * defaults to RetryStrategy.DEFAULT_EXPONENTIAL.
         */
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_LINEAR;
        private int constraints;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = 0;
            for (int constraint : constraints) this.constraints |= constraint;
            return this;
        }

        public Job build() {
            // This stub checks only that a service and a tag are set, and throws
            // IllegalStateException if not. The library's builder runs its validator instead,
            // which throws ValidationEnforcer.ValidationException for any invalid job.
            if (service == null || tag == null) throw new IllegalStateException("A job needs a service and a tag");
            return new Job(service, tag, recurring, replaceCurrent, lifetime, trigger, retryStrategy, constraints, 0);
        }
    }
}
