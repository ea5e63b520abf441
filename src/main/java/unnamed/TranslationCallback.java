/*
 * Moves a view by translationY during insets animations. onPrepare clears the translation and
 * onStart records the view's screen Y in startY. onEnd stores startY minus the new Y in
 * translation and applies it. onProgress interpolates between translation and 0 by the
 * interpolated fraction of the first matching animation.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class TranslationCallback extends ConfigStore {
   public final View view;
   public final int[] location = new int[2];
   public int startY;
   public int translation;

   public TranslationCallback(View view) {
      this.view = view;
   }

   @Override
   public final void onPrepare(InsetsAnimation animation) {
      this.view.setTranslationY(0.0F);
   }

   @Override
   public final void onStart(InsetsAnimation animation) {
      this.view.getLocationOnScreen(this.location);
      this.startY = this.location[1];
   }

   @Override
   public final InsetsCompat onProgress(InsetsCompat insets, List animations) {
      for (InsetsAnimation animation : (List<InsetsAnimation>) animations) {
         // Only animations that include the IME type move the view.
         if ((animation.impl.getTypeMask() & 8) != 0) {
            float translationY = Interpolation.lerp(this.translation, 0, animation.impl.getInterpolatedFraction());
            this.view.setTranslationY(translationY);
            break;
         }
      }
      return insets;
   }

   @Override
   public final BoundsCompat onEnd(InsetsAnimation animation, BoundsCompat bounds) {
      this.view.getLocationOnScreen(this.location);
      // onStart must run first because it sets startY; a view that starts at 1500 and ends at 900
      // gets an offset of 600.
      int offset = this.startY - this.location[1];
      this.translation = offset;
      this.view.setTranslationY((float)offset);
      return bounds;
   }
}
