package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import button.ButtonSavedState;
import savedstate.ViewSavedState;

/**
 * Parcel creator for the saved states: 7 = {@link ViewSavedState}, 8 = {@link ButtonSavedState}.
 */
public final class c0_2 implements Parcelable.ClassLoaderCreator {
    public final int a;

    public c0_2(int a) {
        this.a = a;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        if (a == 8) {
            return new ButtonSavedState(in, loader);
        }
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ViewSavedState.EMPTY_STATE;
    }

    @Override
    public Object[] newArray(int size) {
        if (a == 8) {
            return new ButtonSavedState[size];
        }
        return new ViewSavedState[size];
    }
}
