/*
 * Builds the HTML text of a privacy policy or terms document from a raw resource template. The
 * caller sets colors, contact email, account and document type, then calls buildPolicyText. That
 * call resolves a developer name, picks one of four templates and fills in their placeholders.
 */
package privacy.policy

import android.content.Context
import android.graphics.Color
import com.ixtafen.policy.R
import app.errors.ConfigurationException
import util.read
import util.toHexColor

internal class PolicyTextBuilder(private val context: Context) {
    /**
     * Plain RGB with zero alpha bits, whereas Color.WHITE below carries full alpha.
     */
    var primaryColor = 0x3d3d3d
    var backgroundColor = Color.WHITE
    var contactEmail: String? = null
    var account = 0
    var isChina = false
    // 1 selects the privacy policy, any other value the terms
    var documentType = 1
    var developerName: String? = null

    fun setAccountType(account: Int) {
        this.account = account
        // Account 1 is the only value that selects the Chinese templates.
        isChina = 1 == account
    }

    fun buildPolicyText(): String {
        var developerName = this.developerName
        // An explicit developerName skips the account lookup and also drops the website link from
        // the Chinese policy.
        if (developerName == null) {
            val name: String? = when (account) {
                // 0: no account configured
                0 -> null
                1 -> "样本工作室"
                2 -> "Maple Labs"
                3 -> "Example Studio"
                4 -> "Bright Works"
                5 -> "Pine Tree Media"
                6 -> "Blue Lake Design"
                7 -> "Red Fox Co"
                8 -> "Sketch Corner"
                9 -> "Sample Corp"
                10 -> "Sunny Days"
                11 -> "Quiet Harbor"
                12 -> "Sample Corp"
                else -> throw NullPointerException()
            }

            // Account 0 fails here with code 14. Values outside 0–12 have already thrown in the
            // when above.
            if (name == null) {
                throw ConfigurationException("未配置PolicyAccount或CustomPolicyAccount属性，以便设置隐私条款的账户主体", 14)
            }

            developerName = name
        }


        // Account 1 gets the Chinese policy for documentType 1 and the Chinese terms otherwise.
        // Other accounts get the policy or terms according to documentType. For example, account 2
        // with documentType 2 yields the non-Chinese terms filled with account 2's name. A
        // template that reads as null becomes an empty string.
        var policyText = when {
            // [website] is replaced first because its link contains [ixtafen], which the next
            // replace fills in; the link appears only without a custom name.
            isChina && documentType == 1 -> {
                (read(context, R.raw.ew_policy_cn_policy) ?: "").replace(
                    "[website]",
                    if (this.developerName == null) "（<a target=\"_blank\" href=\"https://www.example-studio.example/\">[ixtafen]</a>）" else "",
                    false
                ).replace(
                    "[ixtafen]",
                    developerName,
                    false
                )
            }
            isChina -> {
                (read(context, R.raw.ew_policy_cn_terms) ?: "").replace(
                    "[ixtafen]",
                    developerName,
                    false
                )
            }
            documentType == 1 -> {
                (read(context, R.raw.ew_policy_gp_policy) ?: "").replace(
                    "[ixtafen]",
                    developerName,
                    false
                )
            }
            else -> {
                (read(context, R.raw.ew_policy_gp_terms) ?: "").replace(
                    "[ixtafen]",
                    developerName,
                    false
                )
            }
        }

        policyText = policyText
            .replace("[ewForeColor]", primaryColor.toHexColor(), false)
            .replace("[ewBgColor]", backgroundColor.toHexColor(), false)

        val contactEmail = contactEmail
        if (contactEmail != null) {
            // The match is case-sensitive, so only that exact spelling of the fixed address is
            // replaced.
            policyText = policyText.replace("Privacy@ixtafen.cc", contactEmail, false)
        }
        return policyText
    }
}
