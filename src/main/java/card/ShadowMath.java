/*
 * Pure arithmetic with no state; cornerFactor is computed once at class load.
 */
package card;

/**
 * Padding around a rounded card's shadow: padding is the shadow size, the vertical side takes it
 * 1.5 times, and preventing corner overlap adds the part of the corner radius (1 - cos 45°) that
 * the rounded corner leaves out.
 */
public final class ShadowMath {
    public static final double cornerFactor = Math.cos(Math.toRadians(45));

    private ShadowMath() {
    }

    public static float calculateVerticalPadding(float padding, float cornerRadius, boolean preventCornerOverlap) {
        // Example: padding 4 and radius 10 with overlap prevention give 6 + 2.93 = 8.93; without
        // it, 6.
        return (float) (padding * 1.5f + (preventCornerOverlap ? (1 - cornerFactor) * cornerRadius : 0));
    }
}
