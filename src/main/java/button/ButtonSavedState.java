package button;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.SavedStateCreator;

import savedstate.ViewSavedState;

/**
 * A {@link savedstate.ViewSavedState} implementation that also stores a checked flag.
 */
public final class ButtonSavedState extends ViewSavedState {
    public static final Creator<ButtonSavedState> CREATOR = new SavedStateCreator(8);

    public ButtonSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        if (loader == null) {
            ButtonSavedState.class.getClassLoader();
        }
        checked = in.readInt() == 1;
    }

    public boolean checked;

    /**
     * Constructs {@code ButtonSavedState} instance from superstate {@link Parcelable}.
     *
     * @param superState The state of the superclass of this view.
     * @throws IllegalArgumentException if {@code superState} is {@code null}.
     */
    public ButtonSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(checked ? 1 : 0);
    }
}
