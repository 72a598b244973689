/*
 * Shared MainDataSource that forwards getAll to one of two remote static sources.
 */
package com.ixtafen.color.data.source;

import com.ixtafen.color.data.MainData;
import com.ixtafen.color.data.source.remote.Main2RemoteStaticDataSource;
import com.ixtafen.color.data.source.remote.MainRemoteStaticDataSource;
import com.ixtafen.color.util.Consts;

import rx.Observable;

public class MainRepository implements MainDataSource {
    private static MainRepository INSTANCE;
    private MainDataSource dataSource;

    private MainRepository() {
    }

    public static MainRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MainRepository();
        }
        // The source is chosen again on every getInstance call, so a change in
        // Consts.isNewVerisonGallery takes effect the next time the instance is fetched.
        INSTANCE.dataSource= Consts.isNewVerisonGallery()?
                Main2RemoteStaticDataSource.getInstance():MainRemoteStaticDataSource.getInstance();
        return INSTANCE;
    }

    @Override
    public Observable<MainData> getAll() {
        return dataSource.getAll();
    }
}
