/*
 * Checks the parcels that three transactions write through RemoteProxy. The remote end is replaced
 * by a local Binder, whose onTransact reads each parcel back in the expected layout and records
 * every value in one list. Code 2 carries an event with its params, code 8 the default params, and
 * code 4 a user property with a wrapped object. Each layout ends with a long.
 */
package remote.call;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wrapper.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteCallTest {
    /** The remote end: records each call's code and the values its parcel holds in layout order. */
    static class Service extends Binder {
        final List<Object> got = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            got.add(code);
            // Layouts differ by code: code 8 has no leading strings, code 4 sends its value as a
            // binder instead of an int and a Bundle, and code 2 has one int more.
            if (code != 8) {
                got.add(data.readString());
                got.add(data.readString());
            }
            if (code == 4) {
                got.add(((ObjectWrapper<?>) data.readStrongBinder()).wrapped);
            } else {
                got.add(data.readInt());
                got.add(Bundle.CREATOR.createFromParcel(data).getString("k"));
            }
            if (code != 8) got.add(data.readInt());
            if (code == 2) got.add(data.readInt());
            got.add(data.readLong());
            // dataAvail is recorded last, and 0 shows the whole parcel was read, so an extra field
            // written by the proxy changes the list.
            got.add(data.dataAvail());
            return true;
        }
    }

    @Test
    public void transactionsWriteTheirLayoutsThroughTheProxy() throws Exception {
        Service binder = new Service();
        RemoteService rs = new RemoteService();
        // RemoteProxy wraps the local Binder, so transact reaches onTransact in this process and
        // each execute can be checked right after it returns.
        rs.service = new RemoteProxy(binder);
        Bundle params = new Bundle();
        params.putString("k", "v");
        new LogEventTransaction(rs, 5L, "ev", "app", params, false).execute();
        SetDefaultParamsTransaction d = new SetDefaultParamsTransaction(rs, params);
        d.execute();
        Object value = new Object();
        SetUserPropertyTransaction u = new SetUserPropertyTransaction(rs, "prop", "app", value);
        u.execute();
        // The event keeps the time it was given, 5L, while the other two transactions record their
        // own currentTime.
        assertEquals(Arrays.asList(2, "ev", "app", 1, "v", 1, 0, 5L, 0, 8, 1, "v", d.currentTime, 0,
                4, "prop", "app", value, 1, u.currentTime, 0), binder.got);
        binder.got.clear();
        // With no time given, the event is stamped with its currentTime, and the true flag shows
        // up as 1 at index 6.
        LogEventTransaction l = new LogEventTransaction(rs, null, "ev", "app", params, true);
        l.execute();
        assertEquals(l.currentTime, binder.got.get(7));
        assertEquals(1, binder.got.get(6));
    }
}
