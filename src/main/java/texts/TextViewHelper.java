/*
 * Applies a text appearance style to a TextView through TextViewCompat, which also covers older
 * API levels.
 */
package texts;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void setTextAppearance(TextView textView, int resId) {
        TextViewCompat.setTextAppearance(textView, resId);
    }
}
