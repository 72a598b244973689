/*
 * Row holder for a section: it finds the list, label, more button, button and container views from
 * the item view. It also creates a lazily built binder.
 */
package app.banner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.inapp.incolor.R;

import kotlin.LazyKt;

import app.color.ui.SwitchTask;

import kotlin.Lazy;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

    public final Lazy binder;

    public final View button;

    public final View container;

    public final TextView label;

    public final View moreButton;

    public final RecyclerView recyclerView;

    public final Integer[] thumbnailIds;

    public SectionViewHolder(View view) {
        super(view);
        // Lists the six thumbnail ids im0 to im5 in order.
        this.thumbnailIds = new Integer[]{Integer.valueOf(R.id.im0), Integer.valueOf(R.id.im1), Integer.valueOf(R.id.im2), Integer.valueOf(R.id.im3), Integer.valueOf(R.id.im4), Integer.valueOf(R.id.im5)};
        // Kotlin lazy defers the SwitchTask initializer until binder's value is first read.
        this.binder = LazyKt.lazy(new SwitchTask(27, view, this));
        ViewPager viewPager = (ViewPager) this.itemView.findViewById(R.id.viewPager);
        // itemView is the view passed to super; a missing id leaves its field null.
        this.recyclerView = (RecyclerView) this.itemView.findViewById(R.id.recyclerView);
        this.label = (TextView) this.itemView.findViewById(R.id.label);
        this.moreButton = this.itemView.findViewById(R.id.more);
        this.button = this.itemView.findViewById(R.id.button);
        this.container = this.itemView.findViewById(R.id.container);
    }
}
