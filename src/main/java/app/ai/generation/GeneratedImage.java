/*
 * One entry from ImageApi.listImages, holding its id, ratio and prompt.
 */
package app.ai.generation;

public final class GeneratedImage {
    public String id;
    public double ratio;
    public String prompt;
}
