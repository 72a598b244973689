/*
 * Builds four CacheFileNames configs once, when the class initializes. Two pair a DispatchMapper
 * with 10 or 12, and two pair a DispatchCombiner with 11 or 13. RecommendationUtil.full picks
 * between the values; when it is true, smallConfig gets 10. The flag is read only here, so later
 * changes to it have no effect.
 */
package serial.core;

import app.functions.DispatchCombiner;
import app.functions.DispatchMapper;
import app.support.CacheFileNames;
import recommend.RecommendationUtil;

public abstract class SerializerConfigs {
    public static final CacheFileNames smallAltConfig;
    public static final CacheFileNames largeAltConfig;
    public static final CacheFileNames smallConfig;
    public static final CacheFileNames largeConfig;

    static {
        smallConfig = RecommendationUtil.full ? new CacheFileNames(new DispatchMapper(11), 10) : new CacheFileNames(new DispatchMapper(11), 12);
        largeConfig = RecommendationUtil.full ? new CacheFileNames(new DispatchMapper(12), 10) : new CacheFileNames(new DispatchMapper(12), 12);
        smallAltConfig = RecommendationUtil.full ? new CacheFileNames(new DispatchCombiner(7), 11) : new CacheFileNames(new DispatchCombiner(7), 13);
        largeAltConfig = RecommendationUtil.full ? new CacheFileNames(new DispatchCombiner(8), 11) : new CacheFileNames(new DispatchCombiner(8), 13);
    }
}
