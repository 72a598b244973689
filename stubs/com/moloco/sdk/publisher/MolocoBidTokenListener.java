// Stand-in for Moloco SDK: the bid-token listener.
package com.moloco.sdk.publisher;

public interface MolocoBidTokenListener {
    void onBidTokenResult(String token, MolocoAdError.ErrorType error);
}
