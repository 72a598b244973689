package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.banner.CategoryAdapter;

import com.ixtafen.color.home.PatternListActivity;

/**
 * A tap on a category of the home screen's explore-more row (action 3): opens the pattern list of
 * that theme.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;
    public final int action;

    public CategoryClickListener(CategoryAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(new Intent(context, PatternListActivity.class)
                .putExtra("EXTRA_TYPE", PatternListActivity.TYPE_THEME)
                .putExtra("EXTRA_NAME", adapter.getCategories().get(position)));
    }
}
