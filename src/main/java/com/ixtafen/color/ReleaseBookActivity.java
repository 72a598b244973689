package com.ixtafen.color;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtafen.color.book.ReleaseBookFragment;
import com.ixtafen.color.data.Book;

/**
 * A newly released book (ReleaseBookFragment), opened from a book screen's next or related book.
 * The book travels as the extra "ARG_DATA", which is also the fragment's argument.
 */
public class ReleaseBookActivity extends BaseActivity {

    public static void start(Activity activity, Book book) {
        activity.startActivity(new Intent(activity, ReleaseBookActivity.class).putExtra("ARG_DATA", book));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ReleaseBookFragment fragment = new ReleaseBookFragment();
            Bundle args = new Bundle();
            args.putParcelable("ARG_DATA", getIntent().getParcelableExtra("ARG_DATA"));
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
