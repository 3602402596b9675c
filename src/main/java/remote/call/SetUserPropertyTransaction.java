/*
 * Sends a named user property, its origin and a value to the remote service as one parcel under
 * transaction code 4.
 */
package remote.call;

import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

/**
 * Transaction that sets a user property through the {@link RemoteService}.
 */
public final class SetUserPropertyTransaction extends RemoteService.Transaction {
  public final RemoteService connection;
  public final String name;
  public final String origin;
  public final Object value;
  public final boolean flag;

  public SetUserPropertyTransaction(
      RemoteService connection,
      String name,
      String origin,
      Object value) {

    connection.super(true);
    this.connection = connection;
    this.name = name;
    this.origin = origin;
    this.value = value;
    this.flag = true;
  }

  @Override
  public final void execute() throws RemoteException {
    // The value travels wrapped in an ObjectWrapper written as a strong interface, not as a plain
    // parcel value.
    ObjectWrapper<Object> wrappedValue = new ObjectWrapper<>(value);
    BaseProxy proxy = (RemoteProxy) connection.service;
    Parcel data = proxy.obtainParcel();
    // The receiving side must read the fields in this same order: name, origin, value, flag, then
    // time.
    data.writeString(name);
    data.writeString(origin);
    data.writeStrongInterface(wrappedValue);
    data.writeInt(flag ? 1 : 0);
    // No time is passed in, so the timestamp is the inherited currentTime.
    data.writeLong(currentTime);
    // Transaction code 4 carries the user property.
    proxy.transact(4, data);
  }
}
