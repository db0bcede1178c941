/*
 * Reads values at a path in Firebase Realtime Database and decodes them into objects of a given
 * class. Two functions report results through onSuccess and onFailure callbacks; three wrap the
 * same listener in a callbackFlow and emit ObjectFlowData items. Every function attaches a
 * persistent value listener on the one shared database instance, so results arrive again on each
 * later change at the path. Only the flow versions remove their listener, which happens when
 * collection stops or the database cancels the listener.
 */
package pk.alremex.common_utils.firebase_utils.rtdb_utils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * One database instance shared by every function here, created when any of them is first used.
 */
private val firebaseDatabase = FirebaseDatabase.getInstance()

fun <T> getObjectsFromRTDB(
    path: String,
    type: Class<T>,
    onSuccess: (List<T>) -> Unit,
    onFailure: (String) -> Unit
) {

    val dbRef = firebaseDatabase.getReference(path)

    // This listener is never removed and its reference is not returned, so the callbacks can fire
    // again on every later change at the path.
    dbRef.addValueEventListener(object : ValueEventListener {
        override fun onDataChange(snapshots: DataSnapshot) {

            if (!snapshots.exists())
                return onFailure("Snapshot Doesn't exist")

            val listOfData = mutableListOf<T>()

            for (snapshot in snapshots.children) {

                try {
                    // A child that fails to convert is logged and skipped without stopping the
                    // loop: with three children and one bad one, onSuccess gets two items.
                    val data = snapshot.getValue(type)
                    if (data != null) {
                        listOfData.add(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // A path that exists but has no child that converts to a non-null value is reported as
            // a failure rather than as an empty success.
            if (listOfData.isEmpty())
                onFailure("Value Doesn't Exist")
            else
                onSuccess(listOfData)
        }

        override fun onCancelled(error: DatabaseError) {
            onFailure(error.message)
        }

    })
}

fun <T> getObjectFromRTDB(
    path: String,
    type: Class<T>,
    onSuccess: (T) -> Unit,
    onFailure: (String) -> Unit
) {

    val dbRef = firebaseDatabase.getReference(path)

    // Listener is persistent, so onSuccess or onFailure may be called again on every later change
    // at the path.
    dbRef.addValueEventListener(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {

            if (!snapshot.exists()) {
                onFailure("Snapshot Doesn't exist")
                return
            }

            val data = snapshot.getValue(type)

            if (data == null)
                onFailure("Value Doesn't Exist")
            else
                onSuccess(data)

        }

        override fun onCancelled(error: DatabaseError) {
            onFailure(error.message)
        }

    })
}

fun <T> getObjectFromRTDBAsFlow(
    path: String,
    type: Class<T>
): Flow<ObjectFlowData<T>> = callbackFlow {

    val dbRef = firebaseDatabase.getReference(path)

    // The returned listener is kept so awaitClose can detach exactly this one.
    val valueEventListener = dbRef.addValueEventListener(
        object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {

                if (!snapshot.exists()) {
                    // trySend is used because listener callbacks cannot suspend; its result is not
                    // checked.
                    trySend(ObjectFlowData.OnFailure("Snapshot Doesn't exist"))
                    return
                }

                val data = snapshot.getValue(type)

                if (data == null)
                    trySend(ObjectFlowData.OnFailure("Value Doesn't exist"))
                else
                    trySend(ObjectFlowData.OnSuccess(data))

            }

            override fun onCancelled(error: DatabaseError) {
                trySend(ObjectFlowData.OnFailure(error.message))
                // Cancelling the producer ends the flow, which runs the awaitClose block and
                // detaches the listener.
                cancel()
            }
        }
    )

    // Suspends the producer until the collector stops or the flow is cancelled, then removes the
    // listener so no callbacks arrive after collection ends.
    awaitClose {
        dbRef.removeEventListener(valueEventListener)
    }
}

fun <T> getObjectsFromRTDBAsFlow(
    path: String,
    type: Class<T>
): Flow<ObjectFlowData<T>> = callbackFlow {

    val dbRef = firebaseDatabase.getReference(path)

    val valueEventListener = dbRef.addValueEventListener(
        object : ValueEventListener {
            override fun onDataChange(snapshots: DataSnapshot) {

                if (!snapshots.exists()) {
                    trySend(ObjectFlowData.OnFailure("Snapshot Doesn't exist"))
                    return
                }

                // A path that holds a single primitive exists but has no children, so it reaches
                // this failure branch.
                if (snapshots.children.toMutableList().isEmpty()) {
                    trySend(ObjectFlowData.OnFailure("Value Doesn't exist"))
                    return
                }

                // Each child is emitted as its own item
                try {
                    // The try wraps the whole loop, so a conversion error ends the pass: with
                    // children A, B and C where B throws, only A is emitted and C is skipped until
                    // the next change.
                    for (snapshot in snapshots.children) {
                        val data = snapshot.getValue(type)
                        if (data != null) {
                            trySend(ObjectFlowData.OnSuccess(data))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                trySend(ObjectFlowData.OnFailure(error.message))
                cancel()
            }
        }
    )

    awaitClose {
        dbRef.removeEventListener(valueEventListener)
    }
}

fun <T> getObjectsListFromRTDBAsFlow(
    path: String,
    type: Class<T>
): Flow<ObjectFlowData<List<T>>> = callbackFlow {

    val dbRef = firebaseDatabase.getReference(path)

    val valueEventListener = dbRef.addValueEventListener(
        object : ValueEventListener {
            override fun onDataChange(snapshots: DataSnapshot) {

                if (!snapshots.exists()) {
                    trySend(ObjectFlowData.OnFailure("Snapshot Doesn't exist"))
                    return
                }

                if (snapshots.children.toMutableList().isEmpty()) {
                    trySend(ObjectFlowData.OnFailure("Value Doesn't exist"))
                    return
                }

                val listOfData = mutableListOf<T>()

                try {
                    // A conversion error stops the loop but the partial list is still sent: if the
                    // first child throws, the result is OnSuccess with an empty list.
                    for (snapshot in snapshots.children) {
                        val data = snapshot.getValue(type)
                        if (data != null) {
                            listOfData.add(data)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // toList sends a read-only copy rather than the mutable list built above.
                trySend(ObjectFlowData.OnSuccess(listOfData.toList()))
            }

            override fun onCancelled(error: DatabaseError) {
                trySend(ObjectFlowData.OnFailure(error.message))
                cancel()
            }

        }
    )

    awaitClose {
        dbRef.removeEventListener(valueEventListener)
    }
}
