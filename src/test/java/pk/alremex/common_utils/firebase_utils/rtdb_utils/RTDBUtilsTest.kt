/*
 * Checks the Realtime Database helpers: a flow of OptionsModel lists, and a callback-based read of
 * one AppUpdateDialogModel. The two private helpers start a read, call settle(1) and return
 * everything delivered by then, so the tests compare plain lists. The cases cover mapping of enum
 * and nested fields, a missing node, and a database file that cannot be read.
 */
package pk.alremex.common_utils.firebase_utils.rtdb_utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pk.alremex.common_utils.dialog_utils.AppUpdateDialogModel
import pk.alremex.common_utils.web_utils.models.WebModel
import pk.alremex.feature_main.domain.enums.OptionsItemLayoutType
import pk.alremex.feature_main.domain.enums.OptionsItemType
import pk.alremex.feature_main.domain.models.OptionsModel
import pk.alremex.settle
import pk.alremex.useDatabase

@RunWith(RobolectricTestRunner::class)
class RTDBUtilsTest {

    /** What the list flow hands its collector for path. */
    private fun listFlow(path: String): List<ObjectFlowData<List<OptionsModel>>> {
        val got = mutableListOf<ObjectFlowData<List<OptionsModel>>>()
        // The collection is launched and not awaited, so the result holds only what arrived before
        // settle(1) returned.
        CoroutineScope(Dispatchers.Main).launch {
            getObjectsListFromRTDBAsFlow(path, OptionsModel::class.java).collect { got += it }
        }
        settle(1)
        return got
    }

    /** What the object read hands its callbacks for path. */
    private fun objectRead(path: String): List<Any> {
        val got = mutableListOf<Any>()
        getObjectFromRTDB(path, AppUpdateDialogModel::class.java, { got += it }, { got += it })
        settle(1)
        return got
    }

    @Test
    fun nodesMapIntoTheAppsModels() {
        // Option a fills the enum fields from their names and a nested webModel. Option b sets
        // only id and title, so every other field must equal the model's defaults.
        useDatabase("""{"options": [{"id": "a", "spanSize": 2, "layoutType": "ITEM_ONE", "itemType": "WEB_VIEW",
            "webModel": {"url": "about:blank"}}, {"id": "b", "txtTitle": "B"}],
            "update": {"title": "New", "ignoreVersionsList": [3, 4]}}""")
        // single() also asserts that the flow emitted exactly one item.
        val options = listFlow("options").single().data!!
        assertEquals(listOf("a", "b"), options.map { it.id })
        assertEquals(OptionsModel(id = "a", spanSize = 2, layoutType = OptionsItemLayoutType.ITEM_ONE,
            itemType = OptionsItemType.WEB_VIEW, webModel = WebModel(url = "about:blank")), options[0])
        assertEquals(OptionsModel(id = "b", txtTitle = "B"), options[1])
        // ignoreVersionsList arrives as integers, and the read delivers exactly one model and no
        // failure message.
        assertEquals(listOf(AppUpdateDialogModel(title = "New", ignoreVersionsList = listOf(3, 4))), objectRead("update"))
    }

    @Test
    fun missingNodeFailsWithSnapshotDoesntExist() {
        useDatabase("""{"options": []}""")
        // For a path with no node, the flow item's message and the object read's failure callback
        // carry the same text.
        assertEquals(listOf("Snapshot Doesn't exist"), listFlow("nowhere").map { it.message })
        assertEquals(listOf("Snapshot Doesn't exist"), objectRead("nowhere"))
    }

    @Test
    fun unreadableFileReachesTheCallerAsOnCancelledMessage() {
        // Pointing the database file property at a path that does not exist makes the read itself
        // fail.
        System.setProperty("firebase.database.file", "/nonexistent/database.json")
        // single() requires exactly one emission before the cast to OnFailure.
        val message = (listFlow("options").single() as ObjectFlowData.OnFailure).message
        assertTrue(message, message.contains("/nonexistent/database.json"))
        // The object read passes the same message to its failure callback.
        assertEquals(listOf(message), objectRead("update_dialog"))
    }
}
