// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: the platform
// job that JobScheduler runs when a scheduled job is due; it starts that job's service.
package com.firebase.jobdispatcher;

import android.app.job.JobParameters;

public class JobDispatcherService extends android.app.job.JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        GooglePlayDriver.start(this, Job.from(params.getExtras()));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
