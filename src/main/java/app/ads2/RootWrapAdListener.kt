package app.ads2

import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.WrapAdListener

/** The innermost link of AdsManager's revenue-reporting chain, around the forwarding listener. */
class RootWrapAdListener(listener: AdListener) : WrapAdListener(listener)
