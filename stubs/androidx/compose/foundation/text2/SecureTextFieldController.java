// Stand-in for Jetpack Compose (not in this build): the secure text field's obfuscation step under its renamed name; characters pass unchanged.
package androidx.compose.foundation.text2;

public class SecureTextFieldController {
    public static int a(SecureTextFieldController controller, int index, int codepoint) {
        return codepoint;
    }
}
