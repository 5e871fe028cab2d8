// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: what a
// running job is told about itself.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
