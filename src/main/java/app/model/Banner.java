/*
 * Plain holder for one banner entry: a book id, optional caption text, a default image URI plus
 * large landscape and portrait image URIs, a type string and an integer style. The all-arguments
 * constructor fills every field at once. The empty constructor leaves every field at its default
 * (zero or null) for the setters to fill afterwards.
 */
package app.model;

import android.net.Uri;

import androidx.annotation.Nullable;

public final class Banner {
    private int bookId;
    /**
     * The only field marked nullable, so callers of getText must handle null; it also stays null
     * after the empty constructor.
     */
    @Nullable
    private String text;
    private Uri imageUri;
    private Uri imageLargeLandUri;
    private Uri imageLargePortUri;
    private String type;
    private int style;
    public Banner() {
    }
    /**
     * Arguments are stored exactly as given, with no null or range checks.
     */
    public Banner(int bookId, String text, Uri imageUri, Uri imageLargeLandUri, Uri imageLargePortUri, String type, int style) {
        this.bookId = bookId;
        this.text = text;
        this.imageUri = imageUri;
        this.imageLargeLandUri = imageLargeLandUri;
        this.imageLargePortUri = imageLargePortUri;
        this.type = type;
        this.style = style;
    }
    public int getBookId() {
        return bookId;
    }

    public Uri getImageLargeLandUri() {
        return imageLargeLandUri;
    }
    public Uri getImageLargePortUri() {
        return imageLargePortUri;
    }
    public Uri getImageUri() {
        return imageUri;
    }

    public int getStyle() {
        return style;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
    public void setImageLargeLandUri(Uri imageLargeLandUri) {
        this.imageLargeLandUri = imageLargeLandUri;
    }
    public void setImageLargePortUri(Uri imageLargePortUri) {
        this.imageLargePortUri = imageLargePortUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }
    public void setType(String type) {
        this.type = type;
    }
}
