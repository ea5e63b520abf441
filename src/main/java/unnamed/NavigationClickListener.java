/*
 * Builds one menu item from the toolbar view's context and title when the listener is created. On
 * each click it hands that item to the toolbar's window callback as a selection in panel 0, but
 * only when a callback exists and the menu is prepared.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class NavigationClickListener implements View.OnClickListener {
   public final SimpleMenuItem navItem;
   public final ToolbarWrapper toolbar;

   public NavigationClickListener(ToolbarWrapper toolbar) {
      this.toolbar = toolbar;
      Context context = toolbar.toolbarView.getContext();
      CharSequence title = toolbar.title;
      SimpleMenuItem item = new SimpleMenuItem();
      item.shortcutNumericModifiers = 4096;
      item.shortcutAlphabeticModifiers = 4096;
      item.iconTintList = null;
      item.iconTintMode = null;
      item.hasIconTint = false;
      item.hasIconTintMode = false;
      item.flags = 16;
      item.context = context;
      item.title = title;
      // The item is built once and reused, so later title changes on the toolbar do not reach it.
      this.navItem = item;
   }

   @Override
   public final void onClick(View view) {
      ToolbarWrapper wrapper = this.toolbar;
      Window.Callback callback = wrapper.windowCallback;
      // Clicks are ignored until a callback is attached and the menu has been prepared.
      if (callback != null && wrapper.menuPrepared) {
         callback.onMenuItemSelected(0, this.navItem);
      }

   }
}
