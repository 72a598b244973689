/*
 * Plain mutable holder for four edge coordinates plus margin and padding, compared field by field
 * in equals.
 */
package app.game.board;

import androidx.annotation.Nullable;

public final class Metrics {
        public int left, top, right, bottom;

        public int margin, padding;

        @Override
        public boolean equals(@Nullable Object obj) {
            Object object = obj;
            // All six ints must match; failing that, Object.equals decides by identity. A null
            // argument fails both instanceof and Object.equals, so it yields false.
            return (
                    object instanceof Metrics
                        &&
                        (
                                ((Metrics)object).left == left &&
                                ((Metrics)object).top == top &&
                                ((Metrics)object).right == right &&
                                ((Metrics)object).bottom == bottom &&
                                ((Metrics)object).padding == padding &&
                                ((Metrics)object).margin == margin
                                )

            ) || super.equals(object);


                }
        }
