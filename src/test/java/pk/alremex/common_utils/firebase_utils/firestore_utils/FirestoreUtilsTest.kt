/*
 * Tests the Firestore read helpers against a JSON file that the firebase.firestore.file system
 * property names. Each top-level key in the file is a collection of documents keyed by id.
 * Successes reach one callback as mapped OptionsModel objects, and failures reach the other as a
 * message.
 */
package pk.alremex.common_utils.firebase_utils.firestore_utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pk.alremex.feature_main.domain.models.OptionsModel
import pk.alremex.settle
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FirestoreUtilsTest {
    @Test
    fun collectionReadFiltersByWhereAndEmptyOneIsNoCollectionFound() {
        val file = File.createTempFile("firestore", ".json").apply { deleteOnExit() }
        // Documents a and c share a network value and b has another; empty is a collection with no
        // documents.
        file.writeText("""{"options": {"a": {"txtTitle": "A", "network": "jazz"}, "b": {"txtTitle": "B", "network": "zong"},
            "c": {"txtTitle": "C", "network": "jazz"}}, "empty": {}}""")
        System.setProperty("firebase.firestore.file", file.path)
        val got = mutableListOf<Any>()
        // Successes are stored as title lists and failures as their message, all in one list, so
        // the order of the results is checked too.
        fun read(ref: String, selector: String?, query: String?) = getCollectionFromFireStore(ref, OptionsModel::class.java,
            selector, query, { list -> got.add(list.map { it.txtTitle }) }, { got += it })

        read("options", "network", "jazz")
        read("options", "network", null)
        read("empty", null, null)
        settle(1)
        // Filtering network by a value keeps A and C. A null value drops the filter and returns
        // all three in key order. The empty collection fails with No Collection Found.
        assertEquals(listOf(listOf("A", "C"), listOf("A", "B", "C"), "No Collection Found"), got)
    }

    @Test
    fun documentReadMapsOntoTheModel() {
        val file = File.createTempFile("firestore", ".json").apply { deleteOnExit() }
        file.writeText("""{"options": {"a": {"txtTitle": "A"}}}""")
        System.setProperty("firebase.firestore.file", file.path)
        val got = mutableListOf<String>()
        // The path options/a names the collection and then the document id.
        getDocumentFromFireStore("options/a", OptionsModel::class.java, { got += it.txtTitle }, { got += it })
        settle(1)
        assertEquals(listOf("A"), got)
    }
}
