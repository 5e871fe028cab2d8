// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: the Service
// a job runs in. Each start calls onStartJob with the job it carries (a plain start, with no job, is
// ignored); the job runs until onStartJob returns false or jobFinished is called.
// A recurring job is scheduled again for its next window when it starts; a job finished with
// needsReschedule, or stopped while running when onStopJob asks, is retried after its retry
// strategy's backoff.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class JobService extends Service {

    private final Map<String, Job> running = new LinkedHashMap<>();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Job job = Job.from(intent);
        if (job == null) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        if (job.recurring && !job.trigger.isNow()) new GooglePlayDriver(this).schedule(job.withAttempts(0));
        synchronized (running) {
            running.put(job.tag, job);
        }
        if (!onStartJob(job)) jobFinished(job, false);
        return START_NOT_STICKY;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        Job finished;
        synchronized (running) {
            finished = running.remove(job.getTag());
        }
        if (finished != null && needsReschedule) new GooglePlayDriver(this).schedule(finished.withAttempts(finished.attempts + 1));
        stopIfIdle();
    }

    private void stopIfIdle() {
        synchronized (running) {
            if (running.isEmpty()) stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        ArrayList<Job> stopped;
        synchronized (running) {
            stopped = new ArrayList<>(running.values());
            running.clear();
        }
        for (Job job : stopped) {
            if (onStopJob(job)) new GooglePlayDriver(this).schedule(job.withAttempts(job.attempts + 1));
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so nothing can bind; the library's JobService binds its driver through
        // onBind.
        return null;
    }
}
