package remote.call;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Transaction that sends a bundle of parameters through the {@link RemoteService}.
 */
public final class SetDefaultParamsTransaction extends RemoteService.Transaction {
  public final RemoteService connection;
  public final Bundle params;

  public SetDefaultParamsTransaction(
      RemoteService connection,
      Bundle params) {

    connection.super(true);
    this.connection = connection;
    this.params = params;
  }

  @Override
  public final void execute() throws RemoteException {
    // The service must be a RemoteProxy, or the cast throws ClassCastException.
    BaseProxy proxy = (RemoteProxy) connection.service;
    Parcel data = proxy.obtainParcel();
    // The layout for code 8 is only the bundle followed by currentTime.
    data.writeTypedObject(params, 0);
    data.writeLong(currentTime);
    // Transaction code 8 carries the parameters.
    proxy.transact(8, data);
  }
}
