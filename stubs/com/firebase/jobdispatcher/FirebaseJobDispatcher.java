// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: schedules
// jobs through its driver.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job, or throws when it can't be scheduled. */
    public void mustSchedule(Job job) {
        // Throws IllegalStateException on failure, where the library throws its
        // ScheduleFailedException.
        if (!driver.schedule(job)) throw new IllegalStateException("Could not schedule job " + job.getTag());
    }
}
