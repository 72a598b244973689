// Stand-in for Cloud Firestore's Mutation under a renamed name: the key of the document it writes.
package mutation;

public class Mutation {
    public Object key;
}
