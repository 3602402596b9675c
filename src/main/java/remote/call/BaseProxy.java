package remote.call;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy of a remote service: sends parcels to its binder. */
public class BaseProxy implements IInterface {
  public final IBinder remote;

  public BaseProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public Parcel obtainParcel() {
    return Parcel.obtain();
  }

  /** Sends the data under the code and rethrows an exception that the service wrote in its reply. */
  public void transact(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
}
