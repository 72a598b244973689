// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Error reporting service.
package com.moloco.sdk.internal.error;

public class b_2 {
}
