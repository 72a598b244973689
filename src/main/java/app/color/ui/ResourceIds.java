package app.color.ui;

public abstract class ResourceIds {
    /**
     * Callers index into this array, so reordering changes which id each index yields.
     */
    public static final int[] ids = {
            2131951636,
            2131951637,
            2131951638
    };
}
