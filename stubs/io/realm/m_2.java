// Stand-in for Realm Java's ImportFlag under its renamed name io.realm.m_2.
package io.realm;

public enum m_2 {
    CHECK_SAME_VALUES_BEFORE_SET
}
