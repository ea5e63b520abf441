/*
 * Extends MenuItem with action-provider accessors typed as MenuActionProvider. It also redeclares
 * the platform getters and setters for modifiers, content description, icon tint and tooltip, so
 * implementations must supply every one of them. Some setters narrow their return type to
 * MenuItemWrapper so that calls can be chained without a cast.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public interface MenuItemWrapper extends MenuItem {
    @Override
    int getAlphabeticModifiers();

    @Override
    CharSequence getContentDescription();

    @Override
    ColorStateList getIconTintList();

    @Override
    PorterDuff.Mode getIconTintMode();

    @Override
    int getNumericModifiers();

    @Override
    CharSequence getTooltipText();

    /**
     * An overload that takes a MenuActionProvider, separate from MenuItem's own setActionProvider.
     */
    MenuItemWrapper setActionProvider(MenuActionProvider actionProvider);

    /**
     * Counterpart getter for the provider set through the overload above.
     */
    MenuActionProvider getActionProviderCompat();

    @Override
    MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers);

    @Override
    MenuItemWrapper setContentDescription(CharSequence contentDescription);

    @Override
    MenuItem setIconTintList(ColorStateList iconTintList);

    @Override
    MenuItem setIconTintMode(PorterDuff.Mode iconTintMode);

    @Override
    MenuItem setNumericShortcut(char numericChar, int numericModifiers);

    @Override
    MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers);

    @Override
    MenuItemWrapper setTooltipText(CharSequence tooltipText);
}
