package com.appbrain;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.core.AppPrefs;

/**
 * The SDK's scheduled background run on the JobScheduler path (SchedulerHelper.scheduleJob): the
 * same work as AppBrainService, finished with jobFinished.
 */
public class AppBrainJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        AppPrefs.INSTANCE.runInternal(() -> AppBrainService.runScheduled(() -> jobFinished(params, false)));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // A failed send schedules its own retry, so a stopped job is not rescheduled here.
        return false;
    }
}
