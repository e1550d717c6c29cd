package button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeCorners {
    public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0f);

    public final CornerSize topLeft;

    public final CornerSize bottomRight;

    public final CornerSize topRight;

    public final CornerSize bottomLeft;

    public ShapeCorners(CornerSize topLeft, CornerSize bottomRight, CornerSize topRight, CornerSize bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
