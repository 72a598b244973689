// Stand-in for the MobileFuse ad SDK's AdmMediaType (not on Maven Central): the kinds of ad markup.
package com.mobilefuse.sdk.network.model;

public enum AdmMediaType {
    HTML, VAST
}
