// Stand-in for FirebaseUI's paging LoadingState under its renamed package: the states a paged
// Firestore list reports.
package paging;

public enum LoadingState {
    LOADING_INITIAL, LOADING_MORE, LOADED, FINISHED, ERROR
}
