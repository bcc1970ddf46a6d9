/*
 * Adds nothing to TextActionListener: a click copies only if this was built with action 2.
 */
package app.listeners;

import com.pelrilia.nwlkaf.TextActivity;

/**
 * The copy button's listener: TextActionListener with action 2.
 */
public final class CopyTextListener extends TextActionListener {
    public CopyTextListener(TextActivity textActivity, int action) {
        super(textActivity, action);
    }
}
