// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm's Android library cannot run here): the field is the class's key: copyToRealm refuses a second object with the same value.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
