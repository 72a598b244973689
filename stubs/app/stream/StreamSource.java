// Stand-in for A stream source of the renamed SDK build: its observer, told of the first item and the ones after it.
package app.stream;

public class StreamSource {
    public final Observer observer;

    public StreamSource(Observer observer) {
        this.observer = observer;
    }

    public interface Observer {
        void onFirst(Object item);

        void onNext(Object item);
    }
}
