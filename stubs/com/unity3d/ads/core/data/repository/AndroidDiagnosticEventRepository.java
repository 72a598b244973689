// Stand-in for Unity Ads' diagnostic event repository: its flush step; no diagnostics are sent here.
package com.unity3d.ads.core.data.repository;

import java.util.List;

public class AndroidDiagnosticEventRepository {
    public static Object a(AndroidDiagnosticEventRepository repository, List events) {
        return null;
    }
}
