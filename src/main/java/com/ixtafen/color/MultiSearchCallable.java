package com.ixtafen.color;

import java.util.concurrent.Callable;

/**
 * Kind 0 searches a word in pages and in users at once (32 hits a page) and returns both
 * results, pages first; kind 1 returns the query suggestions for a typed text.
 */
public final class MultiSearchCallable implements Callable {
    public final String word;
    public final int kind;

    public MultiSearchCallable(String word, int kind) {
        this.word = word;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        if (kind == 0) {
            return new SearchHttpRequest.Result[]{SearchHttpRequest.search("pages", word, 1, 32), SearchHttpRequest.search("users", word, 1, 32)};
        }
        return SearchHttpRequest.search("queries", word, 1, 10);
    }
}
