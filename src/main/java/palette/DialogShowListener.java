package palette;

import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.brush2.BrushAdapter;
import app.brush2.ToolDetailAdapter;

import com.ixtafen.color.color.Color2Fragment;

/**
 * When the brush sheet opens, the detail list shows the tool currently chosen in the brush list,
 * or, opened from a locked tool of the strip (showMoreTool), that tool's page (moreToolPage).
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Color2Fragment fragment;
    public final BrushAdapter brushAdapter;
    public final ToolDetailAdapter detailAdapter;
    public final LinearLayoutManager layoutManager;

    public DialogShowListener(Color2Fragment fragment, BrushAdapter brushAdapter,
                              ToolDetailAdapter detailAdapter, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.brushAdapter = brushAdapter;
        this.detailAdapter = detailAdapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        int tool = fragment.showMoreTool ? fragment.moreToolPage : BrushAdapter.toItemPosition(brushAdapter.selectedIndex);
        detailAdapter.selectTool(tool);
        layoutManager.scrollToPosition(tool);
    }
}
