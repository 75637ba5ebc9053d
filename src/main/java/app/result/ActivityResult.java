/*
 * Holds a result code and an optional Intent, both fixed at construction, and can travel through a
 * Parcel. The Parcel holds the code, then a 0 or 1 presence flag, then the Intent only when the
 * flag is 1; the Parcel constructor reads these back in the same order. toString names the two
 * standard Activity codes through the shared formatter.
 */
package app.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {

    private final Intent data;
    private final int resultCode;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public final Intent getData() {
        return data;
    }

    public final int getResultCode() {
        return resultCode;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActivityResult{resultCode=");
        sb.append(formatter.formatResultCode(resultCode));
        sb.append(", data=");
        sb.append(data);
        sb.append("}");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(resultCode);
        // The flag lets a null Intent survive the round trip; 0 means nothing follows.
        parcel.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(parcel, flags);
        }
    }

    public ActivityResult(Parcel parcel) {
        // Java evaluates arguments left to right, so the code is read first, then the flag, then
        // the Intent only when the flag is nonzero.
        this(parcel.readInt(), parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel));
    }
    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel parcel) {
            return new ActivityResult(parcel);
        }

        @Override
        public ActivityResult[] newArray(int i) {
            return new ActivityResult[i];
        }
    };

    public static final class ResultCodeFormatter {
        private ResultCodeFormatter() {
        }

        public final String formatResultCode(int i) {
            // Any code but the two Activity constants prints as its number, so 5 gives "5".
            return i != Activity.RESULT_OK ? i != Activity.RESULT_CANCELED ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK";
        }
    }

    /**
     * The single instance, since the constructor is private; toString calls it for every result.
     */
    public static final ResultCodeFormatter formatter = new ResultCodeFormatter();
}
