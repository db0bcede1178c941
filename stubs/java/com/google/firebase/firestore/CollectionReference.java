// Stand-in for Firestore's CollectionReference: a query over every document of the collection.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, document -> true);
    }
}
