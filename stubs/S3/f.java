// Stands in for the Unity Ads SCAR adapter's ad handle (renamed S3.f) that core.holder.HandleHolder
// keeps; no member of it is called.
package S3;

public class f {
}
