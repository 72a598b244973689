// Stand-in for Firebase Realtime Database's frame reader under a renamed name: the frames of one message.
package app.frames;

import java.util.ArrayList;
import java.util.List;

public class FrameBuffer {
    public final int expected;
    public final List<String> frames = new ArrayList<>();

    public FrameBuffer(int expected) {
        this.expected = expected;
    }
}
