/*
 * Pages Firestore query results into the Android paging library. The initial load runs the base
 * query. Each later load builds a query that starts after the previous page's last document.
 * Success and failure listeners deliver results, post the load state and errors through LiveData,
 * and keep a retryAction that repeats a failed load.
 */
package firestore.paging;

import proto.FieldValue;

import store.ParamsBuilder;
import store.ThreadPool;
import store.ValueHolder;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import query.Bound;
import query.CoreQuery;
import query.OrderBy;

import com.google.firebase.firestore.FirebaseFirestore;

import model.DialogClickListener;
import model.Document;
import model.FillListener;
import model.ObjectValue;
import model.ServerTimestamps;
import model.ValueUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FirestoreDataSource extends PageKeyedDataSource {
  /**
   * Base query. loadInitial always uses it, and loadAfter uses it directly when the key has no
   * document.
   */
  public final ThreadPool query;
  public final int pageSize;
  /**
   * postValue can be called off the main thread, and values posted close together may coalesce, so
   * observers can miss intermediate states.
   */
  public final MutableLiveData loadState;
  public final MutableLiveData errors;
  /**
   * Set only after a failure; it repeats that exact load with its original params and callback.
   */
  public Runnable retryAction;

  public FirestoreDataSource(ThreadPool query, int pageSize) {
    this.query = query;
    this.pageSize = pageSize;
    this.loadState = new MutableLiveData();
    this.errors = new MutableLiveData();
  }

  // The key of the next page holds the last document of this one.
  public static BaseFragment createKey(FirestoreDataSource dataSource, ParamsBuilder result) {
    dataSource.getClass();
    ArrayList documents = result.getDocuments();
    // An empty page yields a key whose holder is null.
    ValueHolder last = documents.isEmpty() ? null : (ValueHolder) androidx.compose.runtime.changelist.StringHelpers.fromEnd(1, documents);
    return new BaseFragment(last);
  }

  @Override
  public final void loadAfter(PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
    BaseFragment key = (BaseFragment) params.key;
    this.loadState.postValue(AuthCallback.LOADING_MORE);
    int requestedLoadSize = params.requestedLoadSize;
    ValueHolder holder = key.holder;
    ThreadPool pool = this.query;
    // When the previous page was empty, the holder is null and the base query runs unchanged.
    if (holder != null) {
      pool.getClass();
      Document document = holder.document;
      if (document == null) {
        throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for startAfter().");
      }

      ArrayList fields = new ArrayList<>();
      CoreQuery query = pool.query;
      Iterator iterator = query.getOrderBys().iterator();
      FirebaseFirestore firestore;

      while (true) {
        boolean hasNext = iterator.hasNext();
        firestore = pool.firestore;
        if (!hasNext) {
          break;
        }
        OrderBy orderBy = (OrderBy) iterator.next();
        // The document-key ordering uses the document's reference value rather than a field value.
        if (orderBy.field.equals(FillListener.KEY_PATH)) {
          fields.add(ValueUtil.refValue(firestore.c, document.key));
          continue;
        }
        ObjectValue data = document.data;
        FillListener field = orderBy.field;
        FieldValue value = data.get(field);
        // A pending server timestamp has no value yet, so it cannot position the query; a missing
        // field fails in the same way below.
        if (ServerTimestamps.isServerTimestamp(value)) {
          String message = "Invalid query. You are trying to start or end a query using a document for which the field '"
              + field
              + "' is an uncommitted server timestamp. (Since the value of this field is unknown, you cannot start/end a query with it.)";
          throw new IllegalArgumentException(message);
        }
        if (value == null) {
          String message = "Invalid query. You are trying to start or end a query using a document for which the field '"
              + field + "' (used as the orderBy) does not exist.";
          throw new IllegalArgumentException(message);
        }
        fields.add(value);
      }

      // The bound values follow the same order as the orderBys, one value per ordering.
      Bound startAt = new Bound(fields, false);
      Object keyOrdering = CoreQuery.KEY_ORDERING;
      int limitType = query.limitType;
      List filters = query.filters;
      Bound endAt = query.endAt;
      DialogClickListener path = query.path;
      String collectionGroup = query.collectionGroup;
      List explicitSortOrder = query.explicitSortOrder;
      long limit = query.limit;
      // Copies every part of the base query except startAt, which becomes the new bound.
      CoreQuery startQuery = new CoreQuery(path, collectionGroup, filters, explicitSortOrder, limit, limitType, startAt, endAt);
      pool = new ThreadPool(startQuery, firestore);
    }

    // The failure listener receives the original params, so a retry rebuilds the start bound from
    // the same key.
    pool.getPage(requestedLoadSize).withLimit(this.pageSize).addOnSuccessListener(new AfterLoadSuccess(this, callback))
        .addOnFailureListener(new AfterLoadRetry(this, params, callback));
  }

  /**
   * Nothing is ever loaded before the current page.
   */
  @Override
  public final void loadBefore(PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
  }

  @Override
  public final void loadInitial(PageKeyedDataSource.LoadInitialParams params, PageKeyedDataSource.LoadInitialCallback callback) {
    this.loadState.postValue(AuthCallback.LOADING_INITIAL);
    long requestedLoadSize = (long) params.requestedLoadSize;

    this.query.getPage(requestedLoadSize).withLimit(this.pageSize).addOnSuccessListener(new InitialLoadSuccess(this, callback))
        .addOnFailureListener(new InitialLoadRetry(this, params, callback));
  }
}
