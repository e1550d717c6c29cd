package button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;
import com.xingchen.starseditorbuildes.v.R;

import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.button.MaterialButtonAccess;
import com.google.android.material.shape.ShapeAppearanceModel;
import shape.ShapeFillDrawable;
import shape.ShapeState;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.color.MaterialColors;
import view.ViewTagStore;

import java.util.WeakHashMap;

/**
 * MaterialButton 的辅助类，封装了按钮的形状和背景颜色变化逻辑
 */
public final class MaterialButtonHelper {
    /**
     * 按钮的背景颜色
     */
    public ColorStateList backgroundTint;
    /**
     * 按钮在按下时的波纹颜色
     */
    public ColorStateList rippleColor;
    /**
     * 按钮的轮廓颜色
     */
    public ColorStateList strokeColor;
    /**
     * 按钮的轮廓宽度（单位：像素）
     */
    public int strokeWidth;
    /**
     * 是否使用 RippleDrawable 作为背景
     */
    public static final boolean USE_RIPPLE;

    public int cornerRadius;
    /**
     * 按钮的形状外观模型
     */
    public ShapeAppearanceModel shapeAppearance;
    /**
     * 背景着色模式
     */
    public PorterDuff.Mode tintMode;

    public boolean isCheckableFlag;

    public final MaterialButton button;
    /**
     * 按钮内边距左边界
     */
    public int insetLeft;
    /**
     * 按钮内边距右边界
     */
    public int insetRight;
    /**
     * 按钮内边距上边界
     */
    public int insetTop;
    /**
     * 按钮内边距下边界
     */
    public int insetBottom;

    /**
     * 是否为 API 22 及以下的旧版本SDK
     */
    public static final boolean IS_LEGACY_SDK;
    /**
     * 按钮阴影的大小
     */
    public int elevation;
    /**
     * 当前背景的图层
     */
    public LayerDrawable layerDrawable;
    /**
     * 波纹的蒙版图层
     */
    public Drawable maskDrawable;

    static {
        USE_RIPPLE = true;
        IS_LEGACY_SDK = Build.VERSION.SDK_INT <= 22;
    }

    /**
     * 是否用 colorSurface 作为表层描边的颜色
     * 默认为false
     */
    public boolean useSurfaceColor = false;
    /**
     * 为true时不重建背景
     * 默认值为false
     */
    public boolean skipUpdate = false;

    public boolean forceCompat = false;

    public boolean enabledFlag = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    public final Shapeable getSecondaryShape() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) layerDrawable.getDrawable(2);
            }
            return (Shapeable) layerDrawable.getDrawable(1);
        } else {
            return null;
        }
    }

    public final ShapeFillDrawable getShapeDrawable(boolean getSurfaceColorShape) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            if (USE_RIPPLE) {
                return (ShapeFillDrawable) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()).getDrawable(
                    !getSurfaceColorShape ? 1 : 0);
            } else {
                return (ShapeFillDrawable) layerDrawable.getDrawable(!getSurfaceColorShape ? 1 : 0);
            }
        } else {
            return null;
        }
    }

    /**
     * Updates the {@link ShapeAppearanceModel} which is used to render the button.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (IS_LEGACY_SDK && !skipUpdate) {
            WeakHashMap weakHashMap = ViewTagStore.tags;
            int paddingStart = button.getPaddingStart();
            int paddingTop = button.getPaddingTop();
            int paddingEnd = button.getPaddingEnd();
            int paddingBottom = button.getPaddingBottom();
            updateInternalBackground();
            button.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            if (getShapeDrawable(false) != null) {
                getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
            }
            if (getShapeDrawable(true) != null) {
                getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
            }
            if (getSecondaryShape() != null) {
                getSecondaryShape().setShapeAppearanceModel(shapeAppearance);
            }
        }
    }

    /**
     * Updates the top and bottom insets, in pixels, and shifts the padding by the same amount.
     */
    public final void adjustPadding(int topPadding, int bottomPadding) {
        WeakHashMap weakHashMap = ViewTagStore.tags;
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();

        int oldTopInset = this.insetTop;
        int oldBottomInset = this.insetBottom;
        this.insetBottom = bottomPadding;
        this.insetTop = topPadding;

        if (!skipUpdate) {
            updateInternalBackground();
        }

        button.setPaddingRelative(paddingStart,
            paddingTop + topPadding - oldTopInset,
            paddingEnd,
            paddingBottom + bottomPadding - oldBottomInset);
    }

    /**
     * Builds the layered background (fill, surface stroke and ripple or mask) and sets it on the
     * button.
     */
    public final void updateInternalBackground() {
        ShapeFillDrawable shapeDrawable = new ShapeFillDrawable(shapeAppearance);
        shapeDrawable.initElevationOverlay(button.getContext());
        DrawableCompat.setTintList(shapeDrawable, backgroundTint);
        if (tintMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, tintMode);
        }
        shapeDrawable.shapeState.strokeWidth = strokeWidth;
        shapeDrawable.invalidateSelf();
        ShapeState shapeState = shapeDrawable.shapeState;
        if (shapeState.strokeColor != strokeColor) {
            shapeState.strokeColor = strokeColor;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }

        // 透明填充的图层，只用来绘制表层颜色的描边
        ShapeFillDrawable backgroundDrawable = new ShapeFillDrawable(shapeAppearance);
        backgroundDrawable.setTint(Color.TRANSPARENT);
        int surfaceStrokeColor = useSurfaceColor ? MaterialColors.getColor(
            button, R.attr.colorSurface) : Color.TRANSPARENT;
        backgroundDrawable.shapeState.strokeWidth = strokeWidth;
        backgroundDrawable.invalidateSelf();
        ColorStateList surfaceStrokeList = ColorStateList.valueOf(surfaceStrokeColor);
        ShapeState backgroundState = backgroundDrawable.shapeState;
        if (backgroundState.strokeColor != surfaceStrokeList) {
            backgroundState.strokeColor = surfaceStrokeList;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }

        if (USE_RIPPLE) {
            maskDrawable = new ShapeFillDrawable(shapeAppearance);
            DrawableCompat.setTint(maskDrawable, Color.WHITE);
            ColorStateList rippleColorList = RippleUtils.sanitizeRippleDrawableColor(rippleColor);

            Drawable[] drawables =
                {backgroundDrawable, shapeDrawable};
            Drawable insetDrawable = new InsetDrawable(new LayerDrawable(drawables),
                insetLeft,
                insetTop,
                insetRight,
                insetBottom);
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColorList, insetDrawable, maskDrawable);
            layerDrawable = rippleDrawable;
            MaterialButtonAccess.setInternalBackground(button, rippleDrawable);
        } else {
            maskDrawable = new RippleDrawableCompat(shapeAppearance);
            DrawableCompat.setTintList(maskDrawable, RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            layerDrawable =
                new LayerDrawable(new Drawable[] {backgroundDrawable, shapeDrawable, maskDrawable});
            MaterialButtonAccess.setInternalBackground(button,
                new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom));
        }

        ShapeFillDrawable shapeDrawableRaw = getShapeDrawable(false);
        if (shapeDrawableRaw != null) {
            shapeDrawableRaw.setElevation(elevation);
            shapeDrawableRaw.setState(button.getDrawableState());
        }
    }

    /**
     * Updates the drawables stroke width and color based on the state.
     */
    public final void updateColors() {
        ShapeFillDrawable shapeDrawableRaw = getShapeDrawable(false);
        ShapeFillDrawable shapeDrawable = getShapeDrawable(true);
        if (shapeDrawableRaw != null) {
            shapeDrawableRaw.shapeState.strokeWidth = strokeWidth;
            shapeDrawableRaw.invalidateSelf();
            ShapeState rawState = shapeDrawableRaw.shapeState;
            if (rawState.strokeColor != strokeColor) {
                rawState.strokeColor = strokeColor;
                shapeDrawableRaw.onStateChange(shapeDrawableRaw.getState());
            }
            if (shapeDrawable != null) {
                int surfaceStrokeColor = useSurfaceColor ? MaterialColors.getColor(
                    button, R.attr.colorSurface) : Color.TRANSPARENT;
                shapeDrawable.shapeState.strokeWidth = strokeWidth;
                shapeDrawable.invalidateSelf();
                ColorStateList surfaceStrokeList = ColorStateList.valueOf(surfaceStrokeColor);
                ShapeState surfaceState = shapeDrawable.shapeState;
                if (surfaceState.strokeColor != surfaceStrokeList) {
                    surfaceState.strokeColor = surfaceStrokeList;
                    shapeDrawable.onStateChange(shapeDrawable.getState());
                }
            }
        }
    }
}
