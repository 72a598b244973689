// Stand-in for A weighted item of the renamed build, as the merged comparator orders it.
package app.banner;

public class v_2 {
    public final float weight;

    public v_2(float weight) {
        this.weight = weight;
    }

    public float c() {
        return weight;
    }
}
