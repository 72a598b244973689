/*
 * Two-method contract: getFavorites and getMyWorks, each returning an Observable2.
 */
package app.repository;

import app.reactive.Observable2;

public interface UserLibrary {
    Observable2 getFavorites();

    Observable2 getMyWorks();
}
