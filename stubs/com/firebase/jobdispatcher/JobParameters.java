// Stand-in for Firebase JobDispatcher (no registry here serves it): what a running job is told about itself.
package com.firebase.jobdispatcher;

public class JobParameters {

    private final String tag;

    public JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
