package remote.call;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Connection to a remote service: holds the service's proxy and is the outer object of the transactions
 * that call it.
 */
public class RemoteService {
  public IInterface service;

  /** One call to the service; currentTime is the time the transaction was built. */
  public abstract class Transaction {
    public final long currentTime;
    public final boolean flag;

    public Transaction(boolean flag) {
      this.currentTime = System.currentTimeMillis();
      this.flag = flag;
    }

    public abstract void execute() throws RemoteException;
  }
}
