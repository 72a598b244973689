// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Connectivity service.
package com.moloco.sdk.internal.services;

public class E {
}
