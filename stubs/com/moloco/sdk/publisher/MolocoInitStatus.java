// Stand-in for the Moloco SDK's initialization status.
package com.moloco.sdk.publisher;

public class MolocoInitStatus {
    public final String description;

    public MolocoInitStatus(String description) {
        this.description = description;
    }
}
