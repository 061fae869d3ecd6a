// Stand-in for Firebase JobDispatcher (not served by Maven Central): what a running job is told about itself.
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
