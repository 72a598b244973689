// Stand-in for a Moloco SDK metrics (acm) internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Application lifecycle service.
package com.moloco.sdk.acm.services;

public class c {
}
