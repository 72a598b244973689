/*
 * Shows four tool cards, chosen once by isPhotoMode, and binds each card's background, name and
 * label resources into a ToolViewHolder. Each card's button goes through ClickDispatcher with the
 * holder and this adapter. ImportClickListener takes its activity from this adapter to check
 * permissions and launch the editor.
 */
package app.banner

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickDispatcher
import com.inapp.incolor.R

class ToolAdapter(
    val activity: Activity,
    val isPhotoMode: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built at construction and never changed, so getItemCount is four in either mode. Each
     * ItemIds takes a drawable, then a title string, then a detail string, which are read back as
     * bgId, nameId and labelId.
     */
    val banners: List<ItemIds> =
        if (isPhotoMode) {
            listOf(
                ItemIds(
                    R.drawable.zhu_banner_photo_import,
                    R.string.photo_import,
                    R.string.photo_import_detail
                ),
                ItemIds(R.drawable.zhu_banner_free_creation, R.string.free_creation, R.string.open_canvas),
                ItemIds(R.drawable.zhu_banner_pixel_art, R.string.pixel_art, R.string.imagine_pixels),
                ItemIds(R.drawable.zhu_banner_pixel_mandala, R.string.mandala_art, R.string.draw_mandala),
            )
        } else {
            listOf(
                ItemIds(R.drawable.zhu_banner_photo_text, R.string.text_2_image, R.string.describe_scene),
                ItemIds(R.drawable.zhu_banner_doodle, R.string.doodle_to_master, R.string.optimize_doodle),
                ItemIds(R.drawable.zhu_banner_mood_coloring, R.string.mood_page, R.string.modo_to_page),
                ItemIds(R.drawable.zhu_banner_photo_line, R.string.image_to_lineart, R.string.upload_to_gen),
            )
        }

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val toolViewHolder = holder as ToolViewHolder
        val item = banners[position]
        toolViewHolder.backgroundImage.setImageResource(item.bgId)
        // setText with an Int looks up a string resource id rather than showing the number.
        toolViewHolder.nameText.setText(item.nameId)
        toolViewHolder.labelText.setText(item.labelId)
        toolViewHolder.button.setOnClickListener(ClickDispatcher(
            21,
            toolViewHolder,
            this
        ))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ToolViewHolder(inflater.inflate(R.layout.item_home_tool, parent, false))
    }
}
