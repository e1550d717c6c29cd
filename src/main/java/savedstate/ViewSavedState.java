package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for View instance state that keeps the state of the superclass.
 */
public abstract class ViewSavedState implements Parcelable {
    /**
     * Placeholder used when there is no superclass state.
     */
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Creator<ViewSavedState> CREATOR = new SavedStateCreator(7);

    public final Parcelable superState;

    /**
     * Constructor used to make the empty state instance.
     */
    public ViewSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass state; subclasses call this before writing their own fields.
     *
     * @param out   The {@link Parcel} in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }

    /**
     * Constructor called by derived classes when creating their
     * {@code ViewSavedState} objects.
     *
     * @param superState The state of the superclass of this view.
     * @throws IllegalArgumentException if {@code superState} is {@code null}.
     */
    public ViewSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    /**
     * Reads the superclass state; a missing one is replaced by {@link #EMPTY_STATE}.
     *
     * @param in     The <code>Parcel</code>.
     * @param loader Used to read a {@link Parcelable} from the <code>Parcel</code>.
     */
    public ViewSavedState(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }
}
