// Stand-in for Sharp (com.pixplicity.sharp) under its renamed name: `a_2(stream)` loads an SVG
// stream as Sharp.loadInputStream does, `c()` is getDrawable().
package com.pixplicity.sharp;

import java.io.InputStream;

public class a_2 {
    private final Sharp sharp;

    public a_2(InputStream inputStream) {
        sharp = Sharp.loadInputStream(inputStream);
    }

    public SharpDrawable c() {
        return sharp.getDrawable();
    }
}
