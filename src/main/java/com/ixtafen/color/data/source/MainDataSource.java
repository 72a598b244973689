/*
 * Contract for a source that supplies all MainData as one Observable.
 */
package com.ixtafen.color.data.source;

import com.ixtafen.color.data.MainData;

import rx.Observable;

public interface MainDataSource {
    Observable<MainData> getAll();
}
