/*
 * A Runnable selected by task id; id 0 asks SyncScheduler's shared instance to schedule a sync
 * with the application context and false as the second argument.
 */
package app.ads;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.core.AppUtil;

public final class SyncScheduleTask implements Runnable {
    public final int taskId;

    public SyncScheduleTask(int taskId) {this.taskId = taskId;}

    @Override
    public void run() {
        // Only task 0 does work, scheduling a sync; every other id falls to the default branch.
        switch (this.taskId){
            // Returns right after scheduling, so id 0 never reaches the default branch.
            case 0:SyncScheduler.instance.schedule(AppUtil.getContext(), false);return;
            default:{
                // only reads the receiver's static field
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
            }
        }
    }
}
