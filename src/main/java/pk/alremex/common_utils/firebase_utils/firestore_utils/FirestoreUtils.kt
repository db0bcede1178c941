/*
 * Fetches a Firestore collection or a single document, converts it to the given class and reports
 * the result through the onSuccess or onError callbacks; each function returns the Task with both
 * listeners attached.
 */
package pk.alremex.common_utils.firebase_utils.firestore_utils

import com.google.firebase.firestore.FirebaseFirestore

fun <T> getCollectionFromFireStore(
    ref: String,
    type: Class<T>,
    whereSelector: String? = null,
    whereQuery: String? = null,
    onSuccess: (list: List<T>) -> Unit,
    onError: (reason: String) -> Unit
) = FirebaseFirestore.getInstance()
    .run {
        // The equality filter applies only when both selector and value are given; either one
        // alone is ignored.
        if (whereSelector != null && whereQuery != null) {
            collection(ref).whereEqualTo(whereSelector, whereQuery)
        } else {
            collection(ref)
        }
    }
    .get()
    .addOnSuccessListener { querySnapshot ->
        val responseList = mutableListOf<T>()
        querySnapshot.documents.forEach { doc ->
            doc.toObject(type)?.let { responseList.add(it) }
        }
        // An empty result, including one where no document converted, goes to onError rather than
        // as an empty list.
        if (responseList.size > 0) {
            onSuccess(responseList)
        } else {
            onError("No Collection Found")
        }
    }
    .addOnFailureListener {
        onError(it.localizedMessage ?: "Something went wrong")
    }

fun <T> getDocumentFromFireStore(
    ref: String,
    type: Class<T>,
    onSuccess: (data: T) -> Unit,
    onError: (reason: String) -> Unit
) = FirebaseFirestore.getInstance()
    .document(ref)
    .get()
    .addOnSuccessListener { snapShot ->
        if (snapShot.exists()) {
            // A document that exists but converts to null gets its own error, separate from a
            // missing document.
            snapShot.toObject(type)?.let {
                onSuccess(it)
            } ?: run {
                onError("Value doesn't exist")
            }
        } else {
            onError("Snapshot doesn't exist")
        }
    }.addOnFailureListener {
        onError(it.message ?: "Something Went Wrong")
    }
