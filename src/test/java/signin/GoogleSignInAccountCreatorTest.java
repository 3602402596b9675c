/*
 * Builds parcels by hand in the tagged-field format that GoogleSignInAccountCreator reads, to
 * check which field ids it maps onto which GoogleSignInAccount fields. field writes a placeholder
 * header and lets the body write. It then goes back and stores the body's byte size in the upper
 * 16 bits, with the id in the lower 16. read nests all fields in one object header and rewinds
 * before parsing.
 */
package signin;

import static org.junit.Assert.*;

import android.app.Application;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleSignInAccountCreatorTest {
    /** Writes a tagged field (or, with id 0x4F45, an object header) whose size covers what body writes. */
    static void field(Parcel p, int id, Consumer<Parcel> body) {
        int header = p.dataPosition();
        // The placeholder reserves the header's slot, so the body starts right after it.
        p.writeInt(0);
        int start = p.dataPosition();
        body.accept(p);
        int end = p.dataPosition();
        p.setDataPosition(header);
        // For example, a body of one writeInt takes 4 bytes, so field id 1 gets the header 4 << 16
        // | 1.
        p.writeInt((end - start) << 16 | id);
        // Moving back to the end lets the next field follow this one.
        p.setDataPosition(end);
    }

    static GoogleSignInAccount read(Consumer<Parcel> fields) {
        Parcel p = Parcel.obtain();
        field(p, 0x4F45, fields);
        // The parcel is rewound so the creator starts at the object header.
        p.setDataPosition(0);
        return (GoogleSignInAccount) new GoogleSignInAccountCreator().createFromParcel(p);
    }

    @Test
    public void rebuildsEveryField() {
        GoogleSignInAccount a = read(p -> {
            field(p, 1, q -> q.writeInt(3));
            for (int id : new int[] {2, 3, 4, 5, 7, 9, 11, 12}) field(p, id, q -> q.writeString("f" + id));
            field(p, 6, q -> Uri.writeToParcel(q, Uri.parse("https://example.com/p.png")));
            field(p, 8, q -> q.writeLong(1234567890123L));
            // An unknown id 99 sits among the known ones; the creator must skip it by its size and
            // still read field 10 after it.
            field(p, 99, q -> q.writeString("unknown"));
            field(p, 10, q -> q.writeTypedList(Arrays.asList(new Scope("email"), new Scope("profile"))));
        });
        assertEquals(3, a.versionCode);
        assertEquals(Arrays.asList("f2", "f3", "f4", "f5", "f7", "f9", "f11", "f12"), Arrays.asList(a.id, a.idToken,
                a.email, a.displayName, a.serverAuthCode, a.obfuscatedIdentifier, a.givenName, a.familyName));
        assertEquals("https://example.com/p.png", a.photoUrl.toString());
        assertEquals(1234567890123L, a.expirationTimeSecs);
        assertEquals("profile", a.grantedScopes.get(1).scopeUri);
        assertEquals(2, a.grantedScopes.size());
        assertEquals(4, new GoogleSignInAccountCreator().newArray(4).length);
    }

    @Test
    public void emptyScopesStayNullAndOverreadFails() {
        // An id-10 field with no body yields null scopes, and fields never written, such as the
        // email, stay null.
        GoogleSignInAccount a = read(p -> field(p, 10, q -> {}));
        assertNull(a.grantedScopes);
        assertNull(a.email);
        Parcel p = Parcel.obtain();
        // The object header claims 4 bytes, but the field after it takes 12 (a 4-byte header plus
        // an 8-byte long), so reading runs past the object's end and must throw.
        p.writeInt(4 << 16 | 0x4F45);
        field(p, 8, q -> q.writeLong(7L));
        p.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> new GoogleSignInAccountCreator().createFromParcel(p));
    }
}
