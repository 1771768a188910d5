package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Stand-in for the transport runtime's alarm receiver: only the static field SyncScheduleTask reads. */
public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
