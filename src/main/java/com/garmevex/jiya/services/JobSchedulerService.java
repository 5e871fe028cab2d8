package com.garmevex.jiya.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Trigger;
import com.garmevex.jiya.util.AppUtils;

/**
 * Platform job that hands BackgroundTaskService a one-off dispatcher job, then calls
 * AppUtils.reschedule. Nothing is left running, so the job is done when onStartJob returns.
 */
public class JobSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getApplicationContext()));
        dispatcher.mustSchedule(dispatcher.newJobBuilder().setService(BackgroundTaskService.class).setTag("refresh").setTrigger(Trigger.NOW).build());
        AppUtils.reschedule(getApplicationContext());
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true;
    }
}
