// Stand-in for Cloud Firestore's credentials provider under its renamed name, as the merged ListenerAdapter hands it to the client it builds.
package async;

public class ColorPalette {
}
