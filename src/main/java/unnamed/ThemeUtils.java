/*
 * Theme colour helpers. Each lookup writes the attribute into the shared one-slot TEMP_ARRAY,
 * reads it through obtainStyledAttributes, and recycles the TypedArray in a finally block.
 * getDisabledThemeAttrColor prefers the disabled colour from a stateful colour list. Otherwise it
 * scales a plain colour's alpha by a float read from the theme into a per-thread TypedValue.
 * checkAppCompatTheme only logs an error and never throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
   public static final ThreadLocal TL_TYPED_VALUE = new ThreadLocal();
   /**
    * A negative entry in a state set matches when that state is not set.
    */
   public static final int[] DISABLED_STATE_SET = new int[]{-16842910};
   public static final int[] FOCUSED_STATE_SET = new int[]{16842908};
   public static final int[] PRESSED_STATE_SET = new int[]{16842919};
   public static final int[] CHECKED_STATE_SET = new int[]{16842912};
   public static final int[] EMPTY_STATE_SET = new int[0];
   public static final int[] TEMP_ARRAY = new int[1];

   public static void checkAppCompatTheme(View view, Context context) {
      TypedArray array = context.obtainStyledAttributes(Styleables.APP_COMPAT_THEME);

      try {
         // Slot 117 of the APP_COMPAT_THEME styleable is the marker checked. A theme without it
         // triggers only a log line.
         if (!array.hasValue(117)) {
            StringBuilder message = new StringBuilder("View ");
            Class viewClass = view.getClass();
            message.append(viewClass);
            message.append(" is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            Log.e("ThemeUtils", message.toString());
         }
      } finally {
         array.recycle();
      }
   }

   public static int getDisabledThemeAttrColor(Context context, int attr) {
      ColorStateList stateList = getThemeAttrColorStateList(context, attr);
      // For a stateful list, the disabled colour is looked up, and the list's default colour is
      // used when no state matches.
      if (stateList != null && stateList.isStateful()) {
         return stateList.getColorForState(DISABLED_STATE_SET, stateList.getDefaultColor());
      } else {
         ThreadLocal typedValueHolder = TL_TYPED_VALUE;
         TypedValue cached = (TypedValue)typedValueHolder.get();
         TypedValue value = cached;
         // The TypedValue is created lazily and reused per thread, so this path does not allocate
         // on every call.
         if (cached == null) {
            value = new TypedValue();
            typedValueHolder.set(value);
         }

         context.getTheme().resolveAttribute(16842803, value, true);
         float disabledAlpha = value.getFloat();
         int color = getThemeAttrColor(context, attr);
         // The resolved float scales the colour's alpha. For example, alpha 255 times 0.5 is
         // 127.5, which rounds to 128.
         return ColorMath.withAlpha(color, Math.round((float)Color.alpha(color) * disabledAlpha));
      }
   }

   public static int getThemeAttrColor(Context context, int attr) {
      int[] attrs = TEMP_ARRAY;
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes(null, attrs);

      try {
         // An unset attribute yields 0 instead of throwing.
         int color = array.getColor(0, 0);
         return color;
      } finally {
         array.recycle();
      }
   }

   public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
      int[] attrs = TEMP_ARRAY;
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes(null, attrs);

      ColorStateList result;
      try {
         int resourceId;
         // A referenced resource is loaded through NullChecks first. If there is no reference, or
         // that load gives null, the TypedArray's own colour list is used.
         if (array.hasValue(0) && (resourceId = array.getResourceId(0, 0)) != 0) {
            ColorStateList stateList = NullChecks.getColorStateList(context, resourceId);
            if (stateList != null) {
               return stateList;
            }
         }

         // This can be null when the attribute is undefined in the theme, which
         // getDisabledThemeAttrColor handles.
         result = array.getColorStateList(0);
      } finally {
         array.recycle();
      }

      return result;
   }
}
