package common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A service connection; kind 2 hands the bound service's binder to the queue its caller waits on.
 */
public final class ServiceConnector implements ServiceConnection {
  public final int kind;
  public final Object target;

  public ServiceConnector(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    ((LinkedBlockingQueue) target).offer(service);
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
  }
}
