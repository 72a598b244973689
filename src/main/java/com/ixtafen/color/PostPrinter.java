/*
 * Single-method callback that takes one Post to print.
 */
package com.ixtafen.color;

import com.ixtafen.color.data.Post;

public interface PostPrinter {
    void print(Post post);
}
