package encoder.core;

/**
 * Defines the contract for encoding strategies.
 */
public interface EncodingStep {

    /**
     * Encodes the portion of the message contained in the given {@link EncoderContext}.
     *
     * @param context The mutable encoder context holding the current state.
     */
    void encode(EncoderContext context);
}
