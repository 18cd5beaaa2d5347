// Stand-in for Google's data transport JobInfoSchedulerService, the job that uploads Firebase
// events. Firebase needs Google Play services, which are not in this build: a job has no work.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
