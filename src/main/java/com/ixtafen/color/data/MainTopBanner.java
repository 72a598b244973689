/*
 * Plain holder for one top banner on the main screen. It carries a book id, optional text, three
 * image URIs for different layouts, a type string and a style number.
 */
package com.ixtafen.color.data;

import android.net.Uri;

import androidx.annotation.Nullable;

public class MainTopBanner {
    private Uri imageUri;
    private Uri imageLargeLandUri;
    private Uri imageLargePortUri;
    /**
     * Text may be null, so readers of getText must handle a banner without text.
     */
    @Nullable
    private String text;
    private String type;
    private int bookId;
    /**
     * style has no setter, so it can only be set through the full constructor; the no-argument
     * constructor leaves it at 0.
     */
    private int style;

    public MainTopBanner() {

    }

    public MainTopBanner(int bookId, String text, Uri imageUri, Uri imageLargeLandUri, Uri imageLargePortUri, String type, int style) {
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
