/*
 * Checks that R ids for a layout, a string and a style match the ids the Robolectric runtime
 * resolves by name in pk.alremex.
 */
package pk.alremex

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    @Test
    fun keptRIdsAreTheRuntimeIds() {
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals(R.layout.activity_main, resources.getIdentifier("activity_main", "layout", "pk.alremex"))
        assertEquals(R.string.app_name, resources.getIdentifier("app_name", "string", "pk.alremex"))
        // The style is looked up by its dotted name, while its R field spells the dot as an
        // underscore.
        assertEquals(R.style.Theme_AlreMex, resources.getIdentifier("Theme.AlreMex", "style", "pk.alremex"))
    }
}
