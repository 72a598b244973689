// Stands in for the paging library's list-backed data source (renamed pagingdata.ListDataSource):
// serves pages straight from the list it holds.
package pagingdata;

import androidx.paging.PositionalDataSource;
import java.util.List;

public class ListDataSource extends PositionalDataSource<Object> {
    public final List<Object> payload;

    public ListDataSource(List<Object> payload) {
        this.payload = payload;
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<Object> callback) {
        int total = payload.size();
        int start = computeInitialLoadPosition(params, total);
        int size = computeInitialLoadSize(params, start, total);
        callback.onResult(payload.subList(start, start + size), start, total);
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<Object> callback) {
        int end = Math.min(payload.size(), params.startPosition + params.loadSize);
        callback.onResult(payload.subList(params.startPosition, end));
    }
}
