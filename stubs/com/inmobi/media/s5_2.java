// Stand-in for a renamed InMobi SDK event delivered to a c component.
package com.inmobi.media;

public class s5_2 {
}
