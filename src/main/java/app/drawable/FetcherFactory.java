/*
 * Creates a Fetcher for a given data object and set of image options.
 */
package app.drawable;

import app.request.ImageOptions;

public interface FetcherFactory {
    Fetcher create(Object data, ImageOptions options);
}
