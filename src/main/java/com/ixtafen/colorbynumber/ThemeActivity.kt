/*
 * Shows one Theme, looked up in Realm by the id in EXTRA_ID: its name, creation date and image,
 * plus a grid of its works from the same Realm. The activity owns the Realm, which is opened in
 * onCreate and closed in onDestroy, and the adapter's live query results depend on it staying
 * open. The subscribe button is shown to non-subscribers and hidden again in onResume once the
 * user is premium. start opens the screen, with a shared-element transition when given a view.
 */
package com.ixtafen.colorbynumber

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.color.BaseActivity
import com.ixtafen.color.PremiumActivity
import com.ixtafen.color.UserSession
import io.realm.Realm
import io.realm.Sort
import java.text.SimpleDateFormat
import java.util.Date

class ThemeActivity : BaseActivity() {
    private lateinit var realm: Realm

    private lateinit var subscribe: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var name: TextView
    private lateinit var date: TextView
    private lateinit var im: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ChangeBounds animates the shared element both on entering and on returning.
        window.sharedElementEnterTransition = ChangeBounds()
        window.sharedElementReturnTransition = ChangeBounds()
        realm = Realm.getDefaultInstance()
        setContentView(R.layout.activity_theme)
        bindViews()
        findViewById<View>(R.id.backButton).setOnClickListener(::onBackClicked)

        subscribe.run {
            visibility = if (UserSession.getInstance(this@ThemeActivity).isSubscribed()) View.GONE else View.VISIBLE
            setOnClickListener(::onSubscribeClicked)
        }

        val theme =
            realm.where(Theme::class.java).equalTo("id", intent.getStringExtra("EXTRA_ID")).findFirst()!!

        recyclerView.run {
            layoutManager = GridLayoutManager(
                this@ThemeActivity,
                resources.getInteger(R.integer.column_work)
            )
            adapter = ThemeAdapter(this@ThemeActivity, theme)
        }
        name.text = theme.name.toLocal()
        // createdAt is treated as epoch milliseconds and formatted in the device's default time
        // zone.
        date.text = SimpleDateFormat("yyyy-MM-dd").format(Date(theme.createdAt))
        im.setImageURI(theme.themeUri.toUri())
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onResume() {
        super.onResume()
        if (subscribe.visibility == View.VISIBLE && UserSession.getInstance(this).isPremium()) {
            subscribe.visibility = View.GONE
            // Rebinds every row after the premium state changes.
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSubscribeClicked(view: View) {
        PremiumActivity.show(this)
    }


    /**
     * Must run after setContentView and before any lateinit view is read, or reading that view
     * throws.
     */
    fun bindViews() {
        subscribe = findViewById(R.id.subscribeButton)
        recyclerView = findViewById(R.id.recyclerView)
        name = findViewById(R.id.nameView)
        date = findViewById(R.id.dateView)
        im = findViewById(R.id.themeImage)
    }

    /**
     * Lists works whose themeOrCategoryKey equals theme.keyName and whose showInMyWorkOnly is
     * false, newest createdAt first. It reads context.realm, so it must be built after onCreate
     * sets realm.
     */
    private class ThemeAdapter(context: ThemeActivity, theme: Theme) :
        BaseWorkAdapter<BaseWorkAdapter.ViewHolder>(
            context,
            context.realm.where(Work::class.java)
                .equalTo("themeOrCategoryKey", theme.keyName)
                .equalTo("showInMyWorkOnly", false)
                .sort("createdAt", Sort.DESCENDING)
                .findAll()
        ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWorkAdapter.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_main_work, parent, false)
            return BaseWorkAdapter.ViewHolder(itemView)
        }
    }

    companion object {
        /**
         * Passes options only when a view is given and context is an Activity; otherwise it starts
         * with no transition. The R.string.transition_image name identifies the shared element.
         */
        fun start(context: Context, id: String, view: View? = null) {
            val options =
                if (view != null && context is Activity) ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context,
                    view,
                    context.getString(R.string.transition_image)
                ).toBundle() else null
            ContextCompat.startActivity(
                context,
                Intent(context, ThemeActivity::class.java).apply {
                    putExtra(
                        "EXTRA_ID",
                        id
                    )
                },
                options
            )

        }
    }

}
