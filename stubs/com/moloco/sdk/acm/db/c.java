// Stand-in for a Moloco SDK metrics (acm) internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. A recorded metric event (id, name, time, type, value, tags).
package com.moloco.sdk.acm.db;

import java.util.List;

public class c {
    public long a;
    public String b;
    public long c;
    public d d;
    public Long e;
    public List<String> f;

    public c(long a, String b, long c, d d, Long e, List<String> f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
