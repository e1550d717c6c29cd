/*
 * Rebuilds saved view states from a parcel, choosing the type by kind. Kind 8 reads a
 * ButtonSavedState. Any other kind reads a superState that must be null and returns the single
 * shared EMPTY_STATE. The one-argument createFromParcel passes a null class loader, and newArray
 * follows the same kind switch.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import button.ButtonSavedState;

/**
 * Parcel creator for the saved states: 7 = {@link ViewSavedState}, 8 = {@link ButtonSavedState}.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        if (kind == 8) {
            return new ButtonSavedState(in, loader);
        }
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ViewSavedState.EMPTY_STATE;
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 8) {
            return new ButtonSavedState[size];
        }
        return new ViewSavedState[size];
    }
}
