/*
 * Maps a Pattern to an integer access flag by checking four sources in a fixed order: the free
 * set, the pattern's own access flag, the ad set and the subscription set. It returns 6 when none
 * of them match. All sets are held by reference, so names added to pickupPages are visible to
 * whoever supplied that set.
 */
package com.ixtafen.color.data.source.remote;

import com.ixtafen.color.data.Pattern;

import java.util.Set;

/**
 * 根据图案所在集合返回访问标记，并把广告/订阅图案记入 pickupPages
 */
public final class PatternAccessResolver {

    final RemoteDataSource remoteDataSource;
    final Set freePatternSet;
    final Set adPatternSet;
    final Set pickupPages;
    final Set subPatternSet;
    final boolean isPartPagesFree;

    public PatternAccessResolver(RemoteDataSource remoteDataSource,
                                 Set freePatternSet,
                                 Set adPatternSet,
                                 Set pickupPages,
                                 Set subPatternSet,
                                 boolean isPartPagesFree) {
        this.remoteDataSource = remoteDataSource;
        this.freePatternSet = freePatternSet;
        this.adPatternSet = adPatternSet;
        this.pickupPages = pickupPages;
        this.subPatternSet = subPatternSet;
        this.isPartPagesFree = isPartPagesFree;
    }

    /**
     * pattern must be non-null.
     */
    public int getPatternFlag(Pattern pattern) {
        final String patternName = pattern.getName();
        // Order matters. A name in both the free set and the ad set returns 1 and is never added
        // to pickupPages.
        if(freePatternSet.contains(patternName)) {
            return 1;
        }

        if(pattern.getAccessFlag() == 1) {
            return 1;
        }

        if(adPatternSet.contains(patternName)) {
            pickupPages.add(pattern.getName());
            return 4;
        }

        if(subPatternSet.contains(patternName)) {
            pickupPages.add(pattern.getName());
            // Subscription patterns are recorded in pickupPages before isPartPagesFree chooses
            // between 1 and 2.
            return isPartPagesFree ? 1 : 2;
        }
        return 6;
    }
}
