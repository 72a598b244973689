/*
 * Single-method contract: getPatterns takes an int and returns an Observable2.
 */
package app.repository;

import app.reactive.Observable2;

public interface PatternSource {
    Observable2 getPatterns(int i);
}
