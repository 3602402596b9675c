package remote.call;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Transaction that logs an event through the {@link RemoteService}.
 */
public final class LogEventTransaction extends RemoteService.Transaction {
  public final RemoteService connection;
  public final Long timestamp;
  public final String name;
  public final String origin;
  public final Bundle params;
  public final boolean enabled;
  public final boolean immediate;

  public LogEventTransaction(
      RemoteService connection,
      Long timestamp,
      String name,
      String origin,
      Bundle params,
      boolean immediate) {

    connection.super(true);
    this.connection = connection;
    this.timestamp = timestamp;
    this.name = name;
    this.origin = origin;
    this.params = params;
    this.enabled = true;
    this.immediate = immediate;
  }

  @Override
  public final void execute() throws RemoteException {
    // A null timestamp falls back to currentTime, the time the transaction was built.
    long time = timestamp == null ? currentTime : timestamp.longValue();
    BaseProxy proxy = (RemoteProxy) connection.service;
    Parcel data = proxy.obtainParcel();
    // The order of writes is the parcel layout for code 2: name, origin, params, enabled,
    // immediate, then time. Booleans go as ints 1 or 0.
    data.writeString(name);
    data.writeString(origin);
    data.writeTypedObject(params, 0);
    data.writeInt(enabled ? 1 : 0);
    data.writeInt(immediate ? 1 : 0);
    data.writeLong(time);
    // Transaction code 2 carries the event.
    proxy.transact(2, data);
  }
}
