package com.applovin.impl.mediation.debugger.ui.a;

import com.pelrilia.nwlkaf.TextActivity;

/**
 * The copy button's listener: m_2 with action 2.
 */
public final class n_2 extends m_2 {
    public n_2(TextActivity textActivity, int action) {
        super(textActivity, action);
    }
}
