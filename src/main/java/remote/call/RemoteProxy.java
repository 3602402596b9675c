package remote.call;

import android.os.IBinder;

/** The proxy that the transactions expect in {@link RemoteService#service}. */
public class RemoteProxy extends BaseProxy {
  public RemoteProxy(IBinder remote) {
    super(remote);
  }
}
