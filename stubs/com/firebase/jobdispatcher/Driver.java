// Stand-in for Firebase JobDispatcher (not served by Maven Central): what actually runs a scheduled job.
package com.firebase.jobdispatcher;

public interface Driver {
    void schedule(Job job);
}
