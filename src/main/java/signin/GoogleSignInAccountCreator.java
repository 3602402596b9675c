/*
 * Rebuilds a GoogleSignInAccount from a parcel that stores it as numbered fields. createFromParcel
 * gets an end position, then reads one header int per field and dispatches on its low 16 bits to
 * fill a local for fields 1 to 12; any other number goes to y_2.m. When the loop ends it builds
 * the account from the locals. Fields absent from the parcel keep their defaults: null for objects
 * and 0 for the version code and expiration time.
 */
package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import z0.y_2;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // The loop runs while the data position is below this value, and the value goes to y_2.f
        // once the loop ends.
        int end = y_2.b(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList<Scope> grantedScopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTimeSecs = 0L;
        int versionCode = 0;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // Only the low 16 bits pick the field, so a header of 0x00080004 selects field 4. Each
            // reader call still receives the full header.
            switch (0xFFFF & header)
            {
                default:
                    y_2.m(parcel, header);
                    break;
                case 1:
                    versionCode = y_2.j(parcel, header);
                    break;
                case 2:
                    id = y_2.c(parcel, header);
                    break;
                case 3:
                    idToken = y_2.c(parcel, header);
                    break;
                case 4:
                    email = y_2.c(parcel, header);
                    break;
                case 5:
                    displayName = y_2.c(parcel, header);
                    break;
                case 6:
                    photoUrl = y_2.a(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = y_2.c(parcel, header);
                    break;
                case 8:
                    expirationTimeSecs = y_2.k(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = y_2.c(parcel, header);
                    break;
                case 10:
                    // A size of 0 leaves grantedScopes null. Otherwise the list is read and the
                    // position is set to position + size, so the next header starts exactly size
                    // bytes on, whatever the list read consumed.
                    int size = y_2.l(parcel, header);
                    int position = parcel.dataPosition();
                    if (size == 0)
                    {
                        grantedScopes = null;
                    }
                    else
                    {
                        grantedScopes = parcel.createTypedArrayList(Scope.CREATOR);
                        parcel.setDataPosition(position + size);
                    }
                    break;
                case 11:
                    givenName = y_2.c(parcel, header);
                    break;
                case 12:
                    familyName = y_2.c(parcel, header);
                    break;
            }
        }
        y_2.f(parcel, end);
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new GoogleSignInAccount[size];
    }
}
