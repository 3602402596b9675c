package remote.call;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes values into call parcels. */
public final class ParcelHelper {
  private ParcelHelper() {
  }

  /** Writes 0 for null, else 1 followed by the value. */
  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }

  public static void writeStrongInterface(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
