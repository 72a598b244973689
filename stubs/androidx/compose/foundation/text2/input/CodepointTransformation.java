// Stand-in for Jetpack Compose (not in this build): the codepoint transformation shape.
package androidx.compose.foundation.text2.input;

public interface CodepointTransformation {
    int transform(int index, int codepoint);
}
