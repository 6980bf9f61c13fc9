// Stand-in for Realm's io.realm.RealmList (Realm's Android library cannot run here): a model's list of linked
// objects; the store keeps the linked objects as rows of their own class.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
