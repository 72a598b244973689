/*
 * Result of ImageApi.generateImage, holding image fields on success or error text on failure.
 */
package app.ai.generation;

public final class ImageResponse {
    public byte[] imageBytes;
    public String imageId;
    public int usageCount;
    public int diamondCount;
    public int statusCode;
    public String errorBody;
    public String errorDetail;
}
