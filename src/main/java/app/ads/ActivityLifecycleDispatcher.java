/*
 * Routes Android activity lifecycle callbacks down one of two paths chosen by kind. With kind 0
 * the AdManager's listener map, keyed by activity, is read. Pause and resume then toggle each
 * MediatedInterstitialLoader entry and its task, and destroy removes the activity's entries and
 * releases the other resources. With any other kind the target is a LifecycleMonitor. Create,
 * start and stop post runnables to its event sink's executor, pause and resume post tasks to the
 * session timer's lock, and create and start may also run an ActivityRunnable through AppPrefs.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.AppPrefs;
import app.mediation.ListenerEntry;
import app.mediation.MediatedInterstitialLoader;

import cleanup.ActivityBoundResource;
import common.ActivityStartState;
import dispatch.DispatchRunnable;
import executor.SerialExecutor;
import app.util.AdManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/*
Activity lifecycle callbacks whose behaviour depends on kind: 0 notifies the listeners registered
for the activity, any other value forwards the events to a LifecycleMonitor.
*/
public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
  /**
   * Kind 0 reads target as an AdManager; any other kind reads it as a
   * LifecycleMonitor.
   */
  public final int kind;
  public final Object target;
  public ActivityLifecycleDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  private void onCreatedKind0(Activity activity, Bundle bundle) {}
  private void onDestroyedKind1(Activity activity) {}
  private void onSaveStateKind0(Activity activity, Bundle bundle) {}
  private void onSaveStateKind1(Activity activity, Bundle bundle) {}
  private void onStartedKind0(Activity activity) {}
  private void onStoppedKind0(Activity activity) {}

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    switch (this.kind) {
      case 0:
        break;
      default:
        // getClass() is called only for its side effect: a null activity throws
        // NullPointerException here, before any state is touched.
        activity.getClass();
        LifecycleMonitor monitor = (LifecycleMonitor) this.target;

        monitor.track(activity, true);
        // A null bundle means the activity is created fresh rather than restored from saved state.
        // So the ActivityRunnable runs only on a fresh creation of an activity that is not
        // ignored, and a recreation that passes a saved bundle skips it.
        if (bundle == null && !ActivityChecks.isIgnored(activity))
          AppPrefs.INSTANCE.runExternal(new ActivityRunnable(activity, 0));

        ActivityEventSink process = monitor.events;
        process.getClass();
        // The bundle, null or not, is handed to the posted task, which is queued on the monitor's
        // event executor.
        Runnable runnable = new TaskRunnable(0,bundle);
        ((SerialExecutor) process.executor).post(runnable);
        break;
    }
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public final void onActivityDestroyed(Activity activity) {
    int i = this.kind;
    switch (i) {
      case 0:
        // Uses remove rather than get, so the destroyed activity's entries leave the map; a
        // missing key yields null and the method returns without doing anything.
        Set<ListenerEntry> set = (Set) ((AdManager) target).listeners.remove(activity);
        if (set == null)
          return;
        for (ListenerEntry pair : set) {
          // Kind-0 entries (loaders) are left alone on destroy; every other entry is cast to
          // ActivityBoundResource and released.
          switch (pair.kind) {
            case 0:
              break;
            default:
              ActivityBoundResource resource = (ActivityBoundResource) pair.value;
              resource.release();
              break;
          }
        }
        break;
      default:
    }
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public final void onActivityPaused(Activity activity) {
    int i = this.kind;
    switch (i) {
      case 0:
        Collection<ListenerEntry> set = (Set) ((AdManager) target).listeners.get(activity);
        // A missing entry becomes an empty list, and an existing set is copied. The loop therefore
        // walks a snapshot, so listeners added or removed while pausing cannot break this
        // iteration with ConcurrentModificationException.
        if (set == null) {
          set = Collections.EMPTY_LIST;
        } else {
          set = new ArrayList<>(set);
        }
        for (ListenerEntry pair: set) {
          switch (pair.kind) {
            case 0:
              MediatedInterstitialLoader loader = (MediatedInterstitialLoader) pair.value;
              // The flag is set before the task is paused, and it is set even when the loader has
              // no task yet, so the pause is recorded either way.
              loader.paused = true;
              PausableTask task = loader.task;
              if (task != null)
              task.pause();
              break;
            default:
              break;
          }
        }
        break;

      default:

        LifecycleMonitor monitor = (LifecycleMonitor) target;
        SessionTimer timer = monitor.sessionTimer;
        timer.getClass();
        // The last argument 1 marks a pause; onActivityResumed posts the same task type with 0.
        Runnable r = new ActivityEventTask(timer, activity, 1);
        timer.lock.post(r);
        break;
    }
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public final void onActivityResumed(Activity activity) {
    switch (this.kind) {
      case 0:
        Collection<ListenerEntry> set = (Set) ((AdManager) target).listeners.get(activity);
        if (set == null) {
          set = Collections.EMPTY_LIST;
        } else {
          set = new ArrayList<>(set);
        }
        for (ListenerEntry pair : set) {
          switch (pair.kind) {
            case 0:
              MediatedInterstitialLoader loader = (MediatedInterstitialLoader) pair.value;
              // Mirror of the pause path: the flag is cleared first, then any existing task is
              // resumed.
              loader.paused = false;
              PausableTask task = loader.task;
              if (task != null)
              task.resume();
              break;
            default:
              break;
          }
        }
        break;
    
      default:

        LifecycleMonitor monitor = (LifecycleMonitor) target;
        SessionTimer timer = monitor.sessionTimer;
        timer.getClass();
        
        Runnable r = new ActivityEventTask(timer, activity, 0);
        timer.lock.post(r);
        break;
    }
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    switch (this.kind) {
      case 0:
        break;
    
      default:
        break;
    }
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public final void onActivityStarted(Activity activity) {
    switch (this.kind) {
      case 0:
        break;
      default:
  
        LifecycleMonitor monitor = (LifecycleMonitor) target;

        ActivityStartState startState = monitor.startState;
        startState.getClass();

        // The ActivityRunnable runs only when neither this activity nor the previously started one
        // is ignored. Trace: A is normal with last false, so it runs; B is ignored, so it skips
        // and sets last to true; C is normal but skips because last is true, then sets last to
        // false; D is normal and runs.
        boolean ignored = ActivityChecks.isIgnored(activity);
        if (!ignored && !startState.lastIgnored)
          AppPrefs.INSTANCE.runExternal(new ActivityRunnable(activity, 1));
        startState.lastIgnored = ignored;


        ActivityEventSink process = monitor.events;
        process.getClass();

        // The ignored check is computed again and passed to the dispatched task along with the
        // activity.
        Runnable runnable = new DispatchRunnable(process, activity, 28, ActivityChecks.isIgnored(activity));
        ((SerialExecutor) process.executor).post(runnable);
        break;
    }
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public final void onActivityStopped(Activity activity) {
    switch (this.kind) {
      case 0:
        break;
      default:

        LifecycleMonitor monitor = (LifecycleMonitor) target;
        ActivityEventSink process = monitor.events;

        process.getClass();
        // Stops always pass false as the ignored flag instead of checking the activity.
        Runnable runnable = new DispatchRunnable(process, activity,29,false);
        ((SerialExecutor) process.executor).post(runnable);
        break;
    }
  }
}
