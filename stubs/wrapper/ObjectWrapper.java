/*
 * Stand-in for the object wrapper of the libraries the app carried (wrapper.ObjectWrapper): a real Binder
 * that carries an object, so remote.call.SetUserPropertyTransaction can send a value as a strong binder.
 */
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class ObjectWrapper<T> extends Binder implements IInterface {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
