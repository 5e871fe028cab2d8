package com.garmevex.jiya.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.garmevex.jiya.util.AppUtils;

/**
 * Platform job that starts BackgroundTaskService as a plain service, then calls
 * AppUtils.reschedule.
 */
public class JobSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Intent mService = new Intent(getApplicationContext(), BackgroundTaskService.class);
        getApplicationContext().startService(mService);
        AppUtils.reschedule(getApplicationContext());
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true;
    }
}
