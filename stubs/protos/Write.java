// Stand-in for Firestore's Write proto (update, transform, update transforms); the message is its own builder.
package protos;

import java.util.ArrayList;
import java.util.List;

public class Write {
    public Object update;
    public Transform transform;
    public final List<FieldTransform> updateTransforms = new ArrayList<>();

    /** DocumentTransform: the field transforms of one document. */
    public static class Transform {
        public final List<FieldTransform> fieldTransforms = new ArrayList<>();

        public List<FieldTransform> getFieldTransformsList() {
            return fieldTransforms;
        }
    }

    public static Write newBuilder(Write source) {
        Write copy = new Write();
        copy.update = source.update;
        copy.transform = source.transform;
        copy.updateTransforms.addAll(source.updateTransforms);
        return copy;
    }

    public Write addUpdateTransforms(FieldTransform fieldTransform) {
        updateTransforms.add(fieldTransform);
        return this;
    }

    /**
     * Returns the builder itself, while protobuf's build gives an immutable message kept apart
     * from its builder.
     */
    public Write build() {
        return this;
    }

    public boolean hasUpdate() {
        return update != null;
    }

    public boolean hasTransform() {
        return transform != null;
    }

    public Transform getTransform() {
        return transform;
    }
}
