/*
 * A WebView that reads styled XML attributes for colors, content type and a policy account, feeds
 * them into a PolicyContent builder, and loads the built HTML about 200 ms later. The account
 * comes from a predefined PolicyType whose code matches policyAccount, otherwise from a custom
 * name plus email. The one-argument constructor reads no attributes and schedules no load.
 */
package com.ixtafen.policy

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.webkit.WebView
import policytext.PolicyTextBuilder

/**
 * 支持直接在 XML 中配置的政策语言文本 WebView。
 */
class EwPolicyWebView : WebView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(context, attrs, defStyleAttr)
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        if (attrs == null) return

        val ta: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.EwPolicyWebView, defStyle, 0
        )

        val fore = ta.getColor(R.styleable.EwPolicyWebView_foreColor, 0x3D3D3D)
        val bg = ta.getColor(R.styleable.EwPolicyWebView_bgColor, 0xFFFFFF)
        val type = ta.getInt(R.styleable.EwPolicyWebView_ewContentType, 1)
        val accountCode = ta.getInt(R.styleable.EwPolicyWebView_policyAccount, 0)
        // With the default 0, this picks the PolicyType whose code() is 0, if there is one.
        val predef = PolicyContent.PolicyType.values().firstOrNull { it.code() == accountCode }
        val accountName = ta.getString(R.styleable.EwPolicyWebView_customPolicyAccount)
        // 未设置 isCNAccount 时：没有 customPolicyBriefAccount 则视为国内账号
        val isCN = if (ta.hasValue(R.styleable.EwPolicyWebView_isCNAccount)) {
            ta.getBoolean(R.styleable.EwPolicyWebView_isCNAccount, false)
        } else {
            !ta.hasValue(R.styleable.EwPolicyWebView_customPolicyBriefAccount)
        }
        val email = ta.getString(R.styleable.EwPolicyWebView_customEmail)

        val builder = PolicyContent.from(context)
            .foreColor(fore)
            .bgColor(bg)
            .contentType(if (type == 1) 1 else 2)
        when {
            predef != null -> {
                builder.policy(predef)
            }
            // A custom account needs both a name and an email; if either is missing, no policy is
            // set on the builder.
            !accountName.isNullOrEmpty() && !email.isNullOrEmpty() -> {
                builder.custom(accountName, email, isCN)
            }
        }

        // The builder runs after 200 ms on the view's thread. It uses values already read, so
        // recycling ta first is fine.
        postDelayed({
            loadPolicyHtml(this, builder)
        }, 200)

        ta.recycle()
    }

    companion object {
        /**
         * The HTML string from the builder is loaded as UTF-8, with no base URL and no history
         * URL.
         */
        private fun loadPolicyHtml(view: EwPolicyWebView, builder: PolicyTextBuilder) {
            view.loadDataWithBaseURL(null, builder.build(), "text/html", "UTF-8", null)
        }
    }
}
