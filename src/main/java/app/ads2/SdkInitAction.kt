/*
 * A callable that runs one of two startup steps, chosen by action. A value of 0 sets up Firebase
 * Analytics, and any other value calls AdsManager.init with the activity.
 */
package app.ads2

import androidx.appcompat.app.AppCompatActivity
import com.ixtafen.ads.R
import com.google.firebase.analytics.FirebaseAnalytics

internal class SdkInitAction(
    private val activity: AppCompatActivity,
    private val action:Int
) : () -> Unit {
    override operator fun invoke(){
        when(action){
            0->{
                // 读取资源中的 google_app_id，为空时不初始化 Firebase。
                activity.run {
                    val resources = resources
                    // The package name is taken from the R.string.dummy_string resource.
                    // getIdentifier returns 0 when no google_app_id string exists in that package,
                    // and then appId becomes empty.
                    val resourceId = resources.getIdentifier(
                        "google_app_id",
                        "string",
                        resources.getResourcePackageName(R.string.dummy_string)
                    )
                    val appId = if (resourceId != 0) resources.getString(resourceId) else ""
                    if (with(SdkHelper) { appId.isNonEmpty() }) {
                        SdkController.firebaseAnalytics =
                            FirebaseAnalytics.getInstance(activity)
                    }
                }
            }
            else->{
                val activity = activity
                AdsManager.init(activity)
            }
        }
    }
}
