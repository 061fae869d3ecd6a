/*
 * Job scheduled after each data message; it only logs, and returning false from onStartJob means
 * no work stays running, so the job finishes at once.
 */
package brarivo.centra.com.brarivo.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Custom implementation of the JobService to execute our JobRequests.
 */
public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
