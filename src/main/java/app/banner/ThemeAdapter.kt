/*
 * Binds one row per theme: thumbnails of that theme's patterns, a translated title, and an action
 * button that goes through ClickDispatcher with the holder and the untranslated title.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.brush.StringTranslator
import app.callbacks.ClickDispatcher
import app.color.ui.IoUtils
import com.ixtafen.color.data.Pattern
import com.inapp.incolor.R

class ThemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both lists must be assigned before the first layout, or reading them throws. titles needs an
     * entry for every index of themes.
     */
    lateinit var themes: List<List<Pattern>>
    lateinit var titles: List<String>

    override fun getItemCount(): Int {
        return themes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pvh = holder as MultiThumbnailViewHolder
        val thumbnails = themes[position]
        val title = titles[position]
        // Each theme needs at least as many patterns as the holder has thumbnail views, or
        // indexing throws. With three views and five patterns, patterns 0 to 2 are shown.
        for (i in pvh.thumbnails.indices) {  // 使用 indices 获取索引范围
            val thumbnail = pvh.thumbnails[i]
            val pattern = thumbnails[i]
            thumbnail.setImageURI(IoUtils.toUri(pattern.thumbUri, false))
        }
        pvh.nameText.text = StringTranslator.translate(title)

        pvh.action.setOnClickListener(ClickDispatcher(
            20,
            pvh,
            title
        ))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MultiThumbnailViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_theme_item, parent, false)
        )
    }
}
