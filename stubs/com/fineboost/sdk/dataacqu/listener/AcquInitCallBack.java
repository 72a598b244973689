// Stand-in for the YF data agent (com.fineboost, the publisher family's analytics SDK, outside code not
// in the tree and not on Maven Central): only the members the app calls. Events and user
// properties are recorded in memory and sent nowhere.
package com.fineboost.sdk.dataacqu.listener;

public interface AcquInitCallBack {
    void onInitSuccess();
    void onInitFailed(String errorMsg);
}
