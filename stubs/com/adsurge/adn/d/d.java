// Stand-in for AdSurge ad SDK internals under their renamed names (they reach AdSurge's servers): the mapping step does nothing here.
package com.adsurge.adn.d;

public class d {
    public void a(app.mapper.Mapper mapper) {
    }
}
