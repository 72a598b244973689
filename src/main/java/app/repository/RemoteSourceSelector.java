/*
 * Provides a single shared AllPatternsSource that forwards getAll to one of two remote sources.
 * AppConfig.isModeTwo() chooses the source: true selects RemoteDataSource and false selects
 * RemoteDataSource2.
 */
package app.repository;

import app.util.AppConfig;

import com.ixtafen.color.data.source.remote.RemoteDataSource;
import com.ixtafen.color.data.source.remote.RemoteDataSource2;

import app.reactive.Observable2;

public final class RemoteSourceSelector implements AllPatternsSource {
    private static RemoteSourceSelector INSTANCE;
    private AllPatternsSource dataSource;

    private RemoteSourceSelector() {
    }

    public static RemoteSourceSelector getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteSourceSelector();
        }
        RemoteSourceSelector remoteSourceSelector = INSTANCE;
        // The choice is made again on each getInstance call. Because every caller shares the same
        // instance, a change in the flag switches the delegate for all of them at the next call.
        remoteSourceSelector.dataSource = AppConfig.isModeTwo() ? RemoteDataSource.getInstance() : RemoteDataSource2.getInstance();
        return INSTANCE;
    }

    @Override
    public Observable2 getAll() {
        return this.dataSource.getAll();
    }
}
