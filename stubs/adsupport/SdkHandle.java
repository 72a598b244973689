// Stand-in for Vungle SDK internals under their renamed names: the SDK handle, carried only.
package adsupport;

public class SdkHandle {
}
