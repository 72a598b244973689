// Stand-in for FirebaseUI's paging LoadingState: the states a paged Firestore list reports.
package com.firebase.ui.firestore.paging;

public enum LoadingState {
    LOADING_INITIAL, LOADING_MORE, LOADED, FINISHED, ERROR
}
