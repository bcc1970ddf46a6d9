/*
 * Static pass-throughs to Material's MaterialResources with no state of their own; each method
 * returns exactly what the Material call returns, and the private constructor keeps the class from
 * being instantiated.
 */
package styling;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Material's resource reading, as StartIconView calls it.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    /**
     * Text scaled to 1.3 or more leaves no room for the icon's margin.
     */
    public static boolean isCompactLayout(Context context) {
        return MaterialResources.isFontScaleAtLeast1_3(context);
    }

    public static ColorStateList getColorStateList(Context context, TintTypedArray typedArray, int index) {
        return MaterialResources.getColorStateList(context, typedArray, index);
    }
}
