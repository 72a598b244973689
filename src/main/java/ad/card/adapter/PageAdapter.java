/*
 * Shows one vertical page per CardItem in a RecyclerView: an image that fills the leftover height,
 * a caption and a button. Binding draws the preview from the File that FileDownloader.getFile
 * returns for the item's URL. Button clicks report the item and its current position to itemAction
 * until release() clears it.
 */
package ad.card.adapter;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.service.core.FileDownloader;

import java.io.File;
import java.util.List;

import ad.card.listener.DataListener;
import ad.card.model.CardItem;

/**
 * The pages of the ad card dialog, one per promoted app: its preview (once downloaded), caption
 * and button; a click on the button goes to itemAction.
 */
public final class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
    public final List<CardItem> items;
    public DataListener itemAction;

    public PageAdapter(List<CardItem> items) {
        this.items = items;
    }

    static final class PageHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView caption;
        final Button button;

        /**
         * The casts depend on the child order built in onCreateViewHolder (image, text, button);
         * reordering those views makes them throw ClassCastException.
         */
        PageHolder(LinearLayout root) {
            super(root);
            preview = (ImageView) root.getChildAt(0);
            caption = (TextView) root.getChildAt(1);
            button = (Button) root.getChildAt(2);
        }
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 lets the image take whatever height the caption and button
        // leave.
        root.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(new TextView(parent.getContext()));
        root.addView(new Button(parent.getContext()));
        return new PageHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        CardItem item = items.get(position);
        // A null URL skips the lookup, and a null result or a file not yet on disk leaves the
        // preview empty.
        File file = item.previewUrl == null ? null : FileDownloader.getFile(item.previewUrl);
        if (file != null && file.exists()) {
            holder.preview.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            // Holders are recycled, so without this a page would keep the previous item's picture.
            holder.preview.setImageDrawable(null);
        }
        holder.caption.setText(item.caption);
        holder.button.setText(item.buttonText);
        holder.button.setOnClickListener(v -> {
            // Both values are read at click time, so a release() after binding stops the callback
            // and a moved page reports its new position; NO_POSITION means the holder is leaving
            // the list.
            DataListener action = itemAction;
            int at = holder.getBindingAdapterPosition();
            if (action != null && at != RecyclerView.NO_POSITION) {
                action.onItemClick(items.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Drops the click action when the dialog goes away. */
    public void release() {
        itemAction = null;
    }
}
