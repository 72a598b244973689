/*
 * Single-method contract: getAll returns an Observable2 and takes no arguments.
 */
package app.repository;

import app.reactive.Observable2;

public interface AllPatternsSource {
    Observable2 getAll();
}
