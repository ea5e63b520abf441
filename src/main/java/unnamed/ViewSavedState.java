/*
 * Saved view state holding a values list, a range start and end, a step size and a focus flag.
 * writeToParcel writes the super state first, then start, end, values, step and focus in that
 * order. A reader has to take the fields back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class ViewSavedState extends View.BaseSavedState {
    public ArrayList values;
    public float rangeStart;
    public float rangeEnd;
    public float stepSize;
    public boolean hasFocus;
    public static final Parcelable.Creator<ViewSavedState> CREATOR;

    static {
        CREATOR = new ParcelCreator((byte) 4);
    }

    public ViewSavedState(Parcel parcel) {
        super(parcel);
    }

    public ViewSavedState(Parcelable superState) {
        super(superState);
    }

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.rangeStart);
        parcel.writeFloat(this.rangeEnd);
        parcel.writeList(this.values);
        parcel.writeFloat(this.stepSize);
        // The focus flag goes out as a one-element boolean array, so it has to be read back as an
        // array.
        parcel.writeBooleanArray(new boolean[]{this.hasFocus});
    }
}
