// Stand-in for Room (not in this build): the multi-instance invalidation client; no other process shares a database here.
package androidx.room;

public class MultiInstanceInvalidationClient {
}
