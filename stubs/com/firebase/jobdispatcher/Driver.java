// Stand-in for Firebase JobDispatcher (no registry here serves it): what actually runs a scheduled job.
package com.firebase.jobdispatcher;

public interface Driver {
    void schedule(Job job);
}
