/*
 * Round-trips a ButtonSavedState through a Parcel twice: first with writeToParcel and CREATOR
 * directly, then with writeParcelable and readParcelable. Each pass checks that the checked flag
 * survives and that the super state comes back as the very same EMPTY_STATE instance.
 */
package button;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import savedstate.ViewSavedState;

@RunWith(RobolectricTestRunner.class)
public class ButtonSavedStateTest {
    @Test
    public void parcelsCheckedFlagAndSuperState() {
        ButtonSavedState s = new ButtonSavedState(ViewSavedState.EMPTY_STATE);
        s.checked = true;
        Parcel p = Parcel.obtain();
        s.writeToParcel(p, 0);
        // Reading starts at the current position, so the parcel is rewound before CREATOR reads
        // it.
        p.setDataPosition(0);
        ButtonSavedState r = ButtonSavedState.CREATOR.createFromParcel(p);
        assertTrue(r.checked);
        assertSame(ViewSavedState.EMPTY_STATE, r.superState);

        Parcel q = Parcel.obtain();
        q.writeParcelable(r, 0);
        q.setDataPosition(0);
        // readParcelable uses this class loader to look up ButtonSavedState's CREATOR by the class
        // name written into the parcel.
        ButtonSavedState back = q.readParcelable(ButtonSavedState.class.getClassLoader());
        assertTrue(back.checked);
        assertSame(ViewSavedState.EMPTY_STATE, back.superState);
    }
}
