/*
 * Immutable left, top, right and bottom inset values that convert to and from
 * android.graphics.Insets and combine side by side. Every factory path goes through of, which
 * hands back the shared ZERO instance when all four sides are 0. union and intersection work one
 * side at a time. Platform values are read through ApiCompat and built through InsetsFactory, so
 * this class never calls the Insets API directly.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsHolder {
    /**
     * Shared all-zero instance returned by of whenever every side is 0; equals still compares
     * values, so code need not rely on identity.
     */
    public static final InsetsHolder ZERO = new InsetsHolder(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsHolder(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each side, e.g. (10,0,0,5) and (0,20,0,3) give (10,20,0,5).
     */
    public static InsetsHolder union(InsetsHolder a, InsetsHolder b) {
        return of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    /**
     * Takes the smaller value on each side, so the same two inputs give (0,0,0,3).
     */
    public static InsetsHolder intersection(InsetsHolder a, InsetsHolder b) {
        return of(
                Math.min(a.left, b.left),
                Math.min(a.top, b.top),
                Math.min(a.right, b.right),
                Math.min(a.bottom, b.bottom));
    }

    public static InsetsHolder of(int left, int top, int right, int bottom) {
        // Reuses ZERO instead of allocating a fresh all-zero object.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) return ZERO;
        return new InsetsHolder(left, top, right, bottom);
    }

    /**
     * Reads each side through ApiCompat and then goes through of, so platform insets that are all
     * zero also map to ZERO.
     */
    public static InsetsHolder fromInsets(Insets platformInsets) {
        return of(
                ApiCompat.insetsLeft(platformInsets), ApiCompat.insetsTop(platformInsets),
                ApiCompat.insetsRight(platformInsets), ApiCompat.insetsBottom(platformInsets));
    }

    public final Insets toPlatformInsets() {
        return InsetsFactory.create(left, top, right, bottom);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof; because the class is final, the two
        // tests give the same result here.
        if (o == null || getClass() != o.getClass()) return false;

        InsetsHolder that = (InsetsHolder) o;

        if (bottom != that.bottom) return false;
        if (left != that.left) return false;
        if (right != that.right) return false;
        if (top != that.top) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over the fields in left, top, right, bottom order, matching
        // the four fields that equals compares.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public final String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
