/*
 * Checks ViewSavedState's guard rules: CREATOR turns a parcel holding only a null parcelable into
 * the shared EMPTY_STATE, throws IllegalStateException on a parcel holding EMPTY_STATE itself, and
 * a subclass constructor rejects a null super state with IllegalArgumentException.
 */
package savedstate;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;

import button.ButtonSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewSavedStateTest {
    @Test
    public void creatorWantsNoSuperStateAndConstructorWantsOne() {
        Parcel p = Parcel.obtain();
        p.writeParcelable(null, 0);
        p.setDataPosition(0);
        // A null written into the parcel reads back as the same EMPTY_STATE instance, not a new
        // object.
        assertSame(ViewSavedState.EMPTY_STATE, ViewSavedState.CREATOR.createFromParcel(p));

        Parcel q = Parcel.obtain();
        q.writeParcelable(ViewSavedState.EMPTY_STATE, 0);
        q.setDataPosition(0);
        assertThrows(IllegalStateException.class, () -> ViewSavedState.CREATOR.createFromParcel(q));
        // The cast picks the Parcelable constructor, so the null counts as a missing super state.
        assertThrows(IllegalArgumentException.class, () -> new ButtonSavedState((Parcelable) null));
    }
}
