/*
 * Rebuilds a zzzq from a safe-parcel. createFromParcel reads the object header to learn where the
 * object ends, then loops over the field headers. Each known id is stored in a local and other ids
 * are skipped. All sixteen values then go to the zzzq constructor. newArray supplies the typed
 * array that the Parcelable framework asks for.
 */
package app.auth.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzzq;

/**
 * Reads a zzzq from a parcel, field by field id.
 */
public final class AuthRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // end is the parcel position just past this object, and the loop below stops on reaching it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // A field absent from the parcel keeps its default: null for strings, false for booleans.
    String field2 = null;
    String field3 = null;
    String field4 = null;
    String field5 = null;
    String field6 = null;
    String field7 = null;
    String field8 = null;
    String field9 = null;
    String field12 = null;
    String field13 = null;
    String field14 = null;
    String field15 = null;
    String field17 = null;
    boolean field10 = false;
    boolean field11 = false;
    boolean field16 = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Ids may arrive in any order, and a repeated id overwrites the value read earlier.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          field2 = SafeParcelReader.createString(parcel, header);
          continue;
        case 3:
          field3 = SafeParcelReader.createString(parcel, header);
          continue;
        case 4:
          field4 = SafeParcelReader.createString(parcel, header);
          continue;
        case 5:
          field5 = SafeParcelReader.createString(parcel, header);
          continue;
        case 6:
          field6 = SafeParcelReader.createString(parcel, header);
          continue;
        case 7:
          field7 = SafeParcelReader.createString(parcel, header);
          continue;
        case 8:
          field8 = SafeParcelReader.createString(parcel, header);
          continue;
        case 9:
          field9 = SafeParcelReader.createString(parcel, header);
          continue;
        case 10:
          field10 = SafeParcelReader.readBoolean(parcel, header);
          continue;
        case 11:
          field11 = SafeParcelReader.readBoolean(parcel, header);
          continue;
        case 12:
          field12 = SafeParcelReader.createString(parcel, header);
          continue;
        case 13:
          field13 = SafeParcelReader.createString(parcel, header);
          continue;
        case 14:
          field14 = SafeParcelReader.createString(parcel, header);
          continue;
        case 15:
          field15 = SafeParcelReader.createString(parcel, header);
          continue;
        case 16:
          field16 = SafeParcelReader.readBoolean(parcel, header);
          continue;
        case 17:
          field17 = SafeParcelReader.createString(parcel, header);
          continue;
        default:
          // An unrecognized id, including 1, is skipped by its encoded size so that the next
          // readHeader starts on a field boundary.
          SafeParcelReader.skipUnknownField(parcel, header);
          continue;
      }
    }
    // Throws if the read position is not exactly at end after the loop.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field ids 2 to 17 in order, with the booleans for ids 10, 11 and 16 in
    // their numbered slots.
    return new zzzq(field2, field3, field4, field5, field6, field7, field8, field9, field10,
        field11, field12, field13, field14, field15, field16, field17);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzzq[size];
  }
}
