// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: what a job
// needs before it runs.
package com.firebase.jobdispatcher;

public final class Constraint {
    /** Runs only while some network is connected. */
    public static final int ON_ANY_NETWORK = 1;
}
