// Stand-in for AndroidX Media3's decoder output buffer under its renamed name, with its release callback shape.
package androidx.media3.decoder;

public class a_2 {
    public interface a_3 {
        void a(a_2 buffer);
    }
}
