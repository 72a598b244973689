package paint

/** Marks the coloring view whose state (ready, dirty, paused) the fill animation drives. */
interface ColorViewState
