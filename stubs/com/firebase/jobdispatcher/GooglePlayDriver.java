// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: the driver
// that hands jobs to Android's own JobScheduler. A job due now whose constraints are met starts its
// service at once; any other waits in JobScheduler (persisted when its lifetime is FOREVER) until
// JobDispatcherService starts its service. One job per tag: a new one replaces a pending one only
// when it asks to.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GooglePlayDriver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * This driver hands jobs to Android's own JobScheduler and may start a job's service at once,
     * unlike the library's GooglePlayDriver, which sends jobs to Google Play services.
     */
    boolean schedule(Job job) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int id = job.tag.hashCode();
        for (JobInfo pending : scheduler.getAllPendingJobs()) {
            if (pending.getId() != id) continue;
            if (!job.replaceCurrent) return true;
            scheduler.cancel(id);
        }
        boolean needsNetwork = (job.constraints & Constraint.ON_ANY_NETWORK) != 0;
        if (job.attempts == 0 && job.trigger.isNow() && (!needsNetwork || isConnected())) {
            start(context, job);
            return true;
        }
        JobInfo.Builder info = new JobInfo.Builder(id, new ComponentName(context, JobDispatcherService.class))
                .setExtras(job.toBundle())
                .setPersisted(job.lifetime == Lifetime.FOREVER);
        if (job.attempts > 0) {
            long delay = job.retryStrategy.backoff(job.attempts) * 1000L;
            info.setMinimumLatency(delay).setOverrideDeadline(delay);
        } else if (!job.trigger.isNow()) {
            info.setMinimumLatency(job.trigger.windowStart * 1000L).setOverrideDeadline(job.trigger.windowEnd * 1000L);
        }
        if (needsNetwork) info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        return scheduler.schedule(info.build()) == JobScheduler.RESULT_SUCCESS;
    }

    /** Starts the job's service, which calls its onStartJob. */
    static void start(Context context, Job job) {
        Intent intent = new Intent().setComponent(new ComponentName(context, job.service));
        context.startService(intent.putExtra(Job.EXTRA, job.toBundle()));
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
