package pk.alremex.common_utils.views_utils.toolbar_utils

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.iterator
import com.google.android.material.appbar.MaterialToolbar

/**
 * Set the menu icon with text visible or invisible
 * @param visible
 */
fun MaterialToolbar.setOptionalIconsVisible(visible: Boolean) {
    // The menu is only known as a Menu, and setOptionalIconsVisible exists only on MenuBuilder, so
    // other menu types are left unchanged.
    if (this.menu is MenuBuilder) {
        (menu as MenuBuilder).setOptionalIconsVisible(visible)
    }
}

/**
 *  Set the menu icon color
 * @param color
 */
fun MaterialToolbar.setMenuIconsTint(color: Int) {
    // open our menu builder and turn on the icons!
    if (this.menu is MenuBuilder) {
        (menu as MenuBuilder).setOptionalIconsVisible(true)
        // now all the icons will have the given tint
        for (item: MenuItem in menu) {
            // Items without an icon are skipped and are not tinted.
            item.icon?.setTint(color)
        }
    }
}
