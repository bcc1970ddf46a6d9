/*
 * Pads a card without going through its own setPadding. Each a(...) call stores the shadow insets
 * in the card's mShadowBounds, adds the card's mContentPadding, and applies the sum through View's
 * setPadding. That setPadding is resolved once, at class load, as a method handle.
 */
package androidx.cardview.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import card.CardDelegate;

/**
 * The card delegate of a real CardView, as CodecHelper.updateCardRadius takes it: a is the card's
 * rounded background, this$0 the card, and a(l, t, r, b) sets the card's shadow padding, to which
 * the card adds its content padding, as CardView's own delegate does.
 */
public final class CardView$a implements CardDelegate {
    // View.setPadding, which CardView itself overrides with a no-op.
    private static final MethodHandle VIEW_SET_PADDING;

    static {
        try {
            // findSpecial with CardView as the caller binds View's own setPadding, so invoking it
            // on a card runs past CardView's override. Any lookup failure becomes an
            // ExceptionInInitializerError, and the class is then unusable.
            VIEW_SET_PADDING = MethodHandles.privateLookupIn(CardView.class, MethodHandles.lookup()).findSpecial(View.class, "setPadding",
                    MethodType.methodType(void.class, int.class, int.class, int.class, int.class), CardView.class);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Drawable a;
    public final Object this$0;

    public CardView$a(CardView card, Drawable background) {
        this.this$0 = card;
        this.a = background;
    }

    public void a(int left, int top, int right, int bottom) {
        CardView card = (CardView) this$0;
        card.mShadowBounds.set(left, top, right, bottom);
        Rect content = card.mContentPadding;
        try {
            // Example: shadow left 4 and content left 8 give a left padding of 12.
            VIEW_SET_PADDING.invoke(card, left + content.left, top + content.top, right + content.right, bottom + content.bottom);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
