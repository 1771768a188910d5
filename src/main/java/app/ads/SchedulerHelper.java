/*
 * Schedules or cancels a delayed wake-up of the service classes from the com.appbrain package. A
 * remote setting "forcealm" equal to 1 selects AlarmManager, and otherwise JobScheduler is used.
 * Both paths first cancel whatever they scheduled before, then schedule only when the delay is
 * zero or more, so a negative delay just cancels. The JobScheduler path retries failed attempts
 * with relaxed options before reporting the error. The class also loads settings into an
 * AlertMatcher and offers a byte-to-string decode.
 */
package app.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;

import java.util.List;

import app.core.AppUtil;
import app.core.InstantAppCheck;
import app.errors.LoadException;
import app.identity.InfoLoader;
import app.identity.InfoPair;

public abstract class SchedulerHelper {
    public static final byte[] ENCODED_A = {2, 61};
    public static final byte[] ENCODED_B = {34, 31, 29, 108, 0, 23, 7, 30, 111, 18, 31, 45, 1, 21, 12, 28, 111, 57, 30, 54, 23,
            15, 29, 38, 32, 30, 20, 46, 23, 19};
    public static final byte[] ENCODED_C = {34, 31, 29, 108, 31, 4, 13, 7, 32, 4, 25, 45, 28, 79, 26, 10, 42, 94, 52, 39, 4, 4,
            5, 1, 49, 21, 2, 49, 92, 51, 12, 24, 36, 30, 49, 50, 2, 50, 45, 37};

    public static AlertMatcher loadSettings(Context context) {
        try {
            InfoPair taskResultSource = InfoLoader.load(context);
            return new AlertMatcher(
                    taskResultSource.first, taskResultSource.second, 1);
        } catch (LoadException e) {
            // A load failure becomes an unchecked exception, so callers get no AlertMatcher back
            // on error.
            throw new IllegalStateException();
        }
    }

    public static void schedule(long shortestTime) {
        RemoteSettings settings = SettingsHolder.instance;
        if (settings.getInt(0, "forcealm") == 1) {
            scheduleAlarm(shortestTime);
        } else {
            scheduleWithJobScheduler(shortestTime);
        }
    }

    public static void scheduleAlarm(long shortestTime) {
        Context context = AppUtil.getContext();
        // The same request code 0 and the same intent give an equal PendingIntent, which is what lets
        // cancel remove an earlier alarm.
        PendingIntent pendingIntent = PendingIntent
                .getService(context, 0, new Intent(context, AppBrainService.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Unschedule another intent first
        alarmManager.cancel(pendingIntent);
        // Negative delays leave the alarm cancelled. ELAPSED_REALTIME counts time in sleep too but
        // does not wake the device.
        if (shortestTime >= 0) {
            alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + shortestTime, pendingIntent);
        }
    }

    public static void scheduleWithJobScheduler(long shortestTime) {
        Context context = AppUtil.getContext();
        JobScheduler jobScheduler = (JobScheduler) context
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();
        for (JobInfo jobInfo : jobInfos) {
            // Any pending job whose service is AppBrainJobService is cancelled, whatever its id.
            if (TextUtils.equals(jobInfo.getService().getClassName(),
                    AppBrainJobService.class.getName())) {
                // Unschedule all pending jobs for our service first
                jobScheduler.cancel(jobInfo.getId());
            }
        }
        if (shortestTime >= 0) {
            // Persisting a job across reboots requires the boot-completed permission, so
            // persistence is asked for only when the package holds it.
            boolean persisted = InstantAppCheck.getPackageManager().checkPermission("android.permission.RECEIVE_BOOT_COMPLETED", context
                    .getPackageName()) == PackageManager.PERMISSION_GRANTED;
            Exception ex = scheduleJob(jobScheduler, shortestTime, persisted);
            if (ex != null) {
                // Something went wrong. Try again without persisted flag.
                if (persisted) {
                    ex = scheduleJob(jobScheduler, shortestTime, false);
                    if (ex == null) {
                        return;
                    }
                }
                // Seven days in milliseconds, 604,800,000, used as the upper clamp.
                long maxDelay = 1000L * 60L * 60L * 24L * 7L;
                // Retries apply only to the edge values. A delay of 0 is retried as 1 ms, and one
                // over seven days is retried as exactly seven days, each first with the original
                // persisted flag and then without it. Other delays go straight to the error
                // report.
                if (shortestTime == 0 || shortestTime > maxDelay) {
                    // Try to schedule again with an adjusted interval.
                    if (shortestTime == 0) {
                        shortestTime = 1;
                    } else {
                        shortestTime = maxDelay;
                    }
                    ex = scheduleJob(jobScheduler, shortestTime, persisted);
                    if (ex == null) {
                        AppUtil.reportMessage("Scheduling job succeeded, but interval had to be changed to " + shortestTime);
                        return;
                    }
                    if (persisted) {
                        ex = scheduleJob(jobScheduler, shortestTime, false);
                        if (ex == null) {
                            AppUtil.reportMessage("Scheduling job succeeded, but interval had to be changed to " + shortestTime);
                            return;
                        }
                    }
                }
                // Reached only when every attempt failed; ex holds the latest failure.
                AppUtil.reportError("scheduleJob", ex);
            }
        }
    }

    public static Exception scheduleJob(JobScheduler jobScheduler, long shortestTime, boolean persisted) {
        Context context = AppUtil.getContext();
        try {
            // A configured id of null or 0 falls back to the built-in job id. Reusing one id makes
            // a new schedule replace the old job.
            Integer jobId = SdkConfig.getInstance().jobId;
            JobInfo.Builder builder = new JobInfo.Builder(jobId != null && jobId != 0 ? jobId : 1205629301,
                    new ComponentName(context, AppBrainJobService.class));
            builder.setPersisted(persisted);
            builder.setMinimumLatency(shortestTime);
            // Deadline is 10% past the delay plus one second, for example 60,000 ms giving 67,000
            // ms.
            builder.setOverrideDeadline((long) (shortestTime * 1.1 + 1000));
            int ret = jobScheduler.schedule(builder.build());
            if (ret != JobScheduler.RESULT_SUCCESS) {
                // A non-success result is turned into an exception so that it goes through the
                // same return path as thrown failures.
                throw new IllegalStateException("JobScheduler failed: " + ret);
            }
        } catch (Exception e) {
            // Job scheduling failed
            return e;
        }
        // null signals success, and the caller checks only for null.
        return null;
    }

    public static String decode(byte[] encoded) {
        StringBuilder sb = new StringBuilder(encoded.length);
        // XORs each byte with the characters of an 8-character key in turn. The key index wraps
        // after 8, so byte 9 uses the key's second character.
        char[] lenKey = "AppBrain".toCharArray();
        int keyIndex = 0;
        for (int i = 0; i < encoded.length; i++) {
            byte enc = encoded[i];
            sb.append((char) (enc ^ lenKey[keyIndex]));
            if (++keyIndex == 8) {
                keyIndex = 0;
            }
        }
        return sb.toString();
    }}
