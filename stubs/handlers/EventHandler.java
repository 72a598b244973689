// Stand-in for an ad SDK's event handler under renamed names (app id, close, MRAID commands).
package handlers;

public interface EventHandler {
    void setApplicationId(String applicationId);

    void close();

    void dispatchMraidCommand(String command);
}
