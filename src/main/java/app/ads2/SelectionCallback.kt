package app.ads2

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ChangedPackages
import android.content.pm.FeatureInfo
import android.content.pm.InstrumentationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.content.pm.PermissionInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.content.pm.SharedLibraryInfo
import android.content.pm.VersionedPackage
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.UserHandle
import app.ads2.SdkController as UserPropertyTracker

/**
 * The class is not abstract, so every abstract member of PackageManager has to be overridden here.
 * Apart from getApplicationInfo, each override forwards to delegate with the same arguments and
 * returns its result unchanged. Members that are not abstract and are not overridden run
 * PackageManager's own implementation, not the delegate's.
 */
class SelectionCallback(val delegate: PackageManager): PackageManager() {

    /**
     * Returns the delegate's ApplicationInfo without the APP_STORE entry. getApplicationInfo
     * builds on this method, so any change here also changes what getApplicationInfo returns.
     */
    fun getRawApplicationInfo(
        packageName: String,
        flags: Int,
    ): ApplicationInfo {
        return delegate.getApplicationInfo(packageName, flags)
    }

    override fun addPackageToPreferred(packageName: String) {
        delegate.addPackageToPreferred(packageName)
    }

    override fun addPermission(info: PermissionInfo): Boolean {
        return delegate.addPermission(info)
    }

    override fun addPermissionAsync(info: PermissionInfo): Boolean {
        return delegate.addPermissionAsync(info)
    }

    override fun addPreferredActivity(
        filter: IntentFilter,
        match: Int,
        set: Array<out ComponentName>?,
        activity: ComponentName,
    ) {
        delegate.addPreferredActivity(filter, match, set, activity)
    }

    override fun canRequestPackageInstalls(): Boolean {
        return delegate.canRequestPackageInstalls()
    }

    override fun canonicalToCurrentPackageNames(packageNames: Array<out String>): Array<String> {
        return delegate.canonicalToCurrentPackageNames(packageNames)
    }

    override fun checkPermission(
        permName: String,
        packageName: String
    ): Int {
        return delegate.checkPermission(permName, packageName)
    }

    override fun checkSignatures(uid1: Int, uid2: Int): Int {
        return delegate.checkSignatures(uid1, uid2)
    }

    override fun checkSignatures(packageName1: String, packageName2: String): Int {
        return delegate.checkSignatures(packageName1, packageName2)
    }

    override fun clearInstantAppCookie() {
        return delegate.clearInstantAppCookie()
    }

    override fun clearPackagePreferredActivities(packageName: String) {
        return delegate.clearPackagePreferredActivities(packageName)
    }

    override fun currentToCanonicalPackageNames(packageNames: Array<out String>): Array<String> {
        return delegate.currentToCanonicalPackageNames(packageNames)
    }

    override fun extendVerificationTimeout(
        id: Int,
        verificationCodeAtTimeout: Int,
        millisecondsToDelay: Long,
    ) {
        delegate.extendVerificationTimeout(id, verificationCodeAtTimeout, millisecondsToDelay)
    }

    override fun getActivityBanner(activityName: ComponentName): Drawable? {
        return delegate.getActivityBanner(activityName)
    }

    override fun getActivityBanner(intent: Intent): Drawable? {
        return delegate.getActivityBanner(intent)
    }

    override fun getActivityIcon(activityName: ComponentName): Drawable {
        return delegate.getActivityIcon(activityName)
    }

    override fun getActivityIcon(intent: Intent): Drawable {
        return delegate.getActivityIcon(intent)
    }

    override fun getActivityInfo(
        component: ComponentName,
        flags: Int
    ): ActivityInfo {
        return delegate.getActivityInfo(component, flags)
    }

    override fun getActivityLogo(activityName: ComponentName): Drawable? {
        return delegate.getActivityLogo(activityName)
    }

    override fun getActivityLogo(intent: Intent): Drawable? {
        return delegate.getActivityLogo(intent)
    }

    override fun getAllPermissionGroups(flags: Int): List<PermissionGroupInfo> {
        return delegate.getAllPermissionGroups(flags)
    }

    override fun getApplicationBanner(info: ApplicationInfo): Drawable? {
        return delegate.getApplicationBanner(info)
    }

    override fun getApplicationBanner(packageName: String): Drawable? {
        return delegate.getApplicationBanner(packageName)
    }

    override fun getApplicationEnabledSetting(packageName: String): Int {
        return delegate.getApplicationEnabledSetting(packageName)
    }

    override fun getApplicationIcon(info: ApplicationInfo): Drawable {
        return delegate.getApplicationIcon(info)
    }

    override fun getApplicationIcon(packageName: String): Drawable {
        return delegate.getApplicationIcon(packageName)
    }

    // Adds the app store name to the metadata of every returned application info.
    override fun getApplicationInfo(
        packageName: String,
        flags: Int,
    ): ApplicationInfo {
        // The ApplicationInfo returned by the delegate is changed in place and then handed back.
        // Any exception from the delegate, such as NameNotFoundException for an unknown package,
        // reaches the caller unchanged.
        return getRawApplicationInfo(packageName, flags).apply {
            // The framework fills metaData only when the flags include GET_META_DATA and the app
            // declares meta-data. Otherwise it is null, and without this Bundle the putString
            // below would throw. The key is therefore added whatever flags the caller passed.
            if (metaData == null) {
                metaData = Bundle()
            }
            // Bundle.putString replaces any APP_STORE value already in the metadata, including one
            // declared in the manifest, so callers always see UserPropertyTracker.appStore
            // instead. The value is read on every call, so a later change to appStore shows up in
            // the next lookup. Earlier results keep the value they were given.
            metaData.putString("APP_STORE", UserPropertyTracker.appStore)
        }
    }

    override fun getApplicationLabel(info: ApplicationInfo): CharSequence {
        return delegate.getApplicationLabel(info)
    }

    override fun getApplicationLogo(info: ApplicationInfo): Drawable? {
        return delegate.getApplicationLogo(info)
    }

    override fun getApplicationLogo(packageName: String): Drawable? {
        return delegate.getApplicationLogo(packageName)
    }

    /**
     * Null from the delegate passes straight through, so callers have to handle it themselves.
     */
    override fun getChangedPackages(sequenceNumber: Int): ChangedPackages? {
        return delegate.getChangedPackages(sequenceNumber)
    }

    override fun getComponentEnabledSetting(componentName: ComponentName): Int {
        return delegate.getComponentEnabledSetting(componentName)
    }

    override fun getDefaultActivityIcon(): Drawable {
        return delegate.getDefaultActivityIcon()
    }

    override fun getDrawable(
        packageName: String,
        resId: Int,
        appInfo: ApplicationInfo?,
    ): Drawable? {
        return delegate.getDrawable(packageName, resId, appInfo)
    }

    /**
     * These ApplicationInfo objects come straight from the delegate and do not get the APP_STORE
     * entry. That entry is added only by getApplicationInfo.
     */
    override fun getInstalledApplications(flags: Int): List<ApplicationInfo> {
        return delegate.getInstalledApplications(flags)
    }

    /**
     * PackageInfo results here carry the delegate's applicationInfo unchanged, without the
     * APP_STORE entry.
     */
    override fun getInstalledPackages(flags: Int): List<PackageInfo> {
        return delegate.getInstalledPackages(flags)
    }

    override fun getInstallerPackageName(packageName: String): String? {
        return delegate.getInstallerPackageName(packageName)
    }

    override fun getInstantAppCookie(): ByteArray {
        return delegate.getInstantAppCookie()
    }

    override fun getInstantAppCookieMaxBytes(): Int {
        return delegate.getInstantAppCookieMaxBytes()
    }

    override fun getInstrumentationInfo(
        className: ComponentName,
        flags: Int,
    ): InstrumentationInfo {
        // Exceptions such as NameNotFoundException propagate from the delegate without being
        // caught here.
        return delegate.getInstrumentationInfo(className, flags)
    }

    /**
     * Null means the package has no launch intent. It is returned unchanged, with no fallback
     * here.
     */
    override fun getLaunchIntentForPackage(packageName: String): Intent? {
        return delegate.getLaunchIntentForPackage(packageName)
    }

    override fun getLeanbackLaunchIntentForPackage(packageName: String): Intent? {
        return delegate.getLeanbackLaunchIntentForPackage(packageName)
    }

    override fun getNameForUid(uid: Int): String? {
        return delegate.getNameForUid(uid)
    }

    override fun getPackageGids(packageName: String): IntArray {
        return delegate.getPackageGids(packageName)
    }

    override fun getPackageGids(packageName: String, flags: Int): IntArray {
        return delegate.getPackageGids(packageName, flags)
    }

    /**
     * Like the overload taking a package name, this gives no APP_STORE entry to the nested
     * applicationInfo.
     */
    override fun getPackageInfo(
        versionedPackage: VersionedPackage,
        flags: Int,
    ): PackageInfo {
        return delegate.getPackageInfo(versionedPackage, flags)
    }

    /**
     * The applicationInfo inside the returned PackageInfo is not passed through
     * getApplicationInfo, so it has no APP_STORE entry added.
     */
    override fun getPackageInfo(
        packageName: String,
        flags: Int,
    ): PackageInfo {
        return delegate.getPackageInfo(packageName, flags)
    }

    override fun getPackageInstaller(): PackageInstaller {
        return delegate.getPackageInstaller()
    }

    override fun getPackageUid(packageName: String, flags: Int): Int {
        return delegate.getPackageUid(packageName, flags)
    }

    /**
     * A uid with no packages gives null from the delegate, and that null is not replaced with an
     * empty array.
     */
    override fun getPackagesForUid(uid: Int): Array<String>? {
        return  delegate.getPackagesForUid(uid)
    }

    /**
     * The result is the delegate's list, returned as is. Changes the caller makes to it are not
     * made or checked here.
     */
    override fun getPackagesHoldingPermissions(
        permissions: Array<out String>,
        flags: Int,
    ): MutableList<PackageInfo> {
        return delegate.getPackagesHoldingPermissions(permissions, flags)
    }

    override fun getPermissionGroupInfo(
        groupName: String,
        flags: Int,
    ): PermissionGroupInfo {
        return delegate.getPermissionGroupInfo(groupName, flags)
    }

    override fun getPermissionInfo(
        permName: String,
        flags: Int,
    ): PermissionInfo {
        return delegate.getPermissionInfo(permName, flags)
    }

    /**
     * The delegate appends its results to outFilters and outActivities, which belong to the
     * caller. The caller's lists are passed on as they are and are not copied first.
     */
    override fun getPreferredActivities(
        outFilters: MutableList<IntentFilter>,
        outActivities: MutableList<ComponentName>,
        packageName: String?,
    ): Int {
        return delegate.getPreferredActivities(outFilters, outActivities, packageName)
    }

    override fun getPreferredPackages(flags: Int): MutableList<PackageInfo> {
        return delegate.getPreferredPackages(flags)
    }

    override fun getProviderInfo(
        component: ComponentName,
        flags: Int,
    ): ProviderInfo {
        return delegate.getProviderInfo(component, flags)
    }

    override fun getReceiverInfo(
        component: ComponentName,
        flags: Int,
    ): ActivityInfo {
        return delegate.getReceiverInfo(component, flags)
    }

    override fun getResourcesForActivity(activityName: ComponentName): Resources {
        return delegate.getResourcesForActivity(activityName)
    }

    override fun getResourcesForApplication(app: ApplicationInfo): Resources {
        return delegate.getResourcesForApplication(app)
    }

    override fun getResourcesForApplication(packageName: String): Resources {
        return delegate.getResourcesForApplication(packageName)
    }

    override fun getServiceInfo(component: ComponentName, flags: Int): ServiceInfo {
        return delegate.getServiceInfo(component, flags)
    }

    override fun getSharedLibraries(flags: Int): MutableList<SharedLibraryInfo> {
        return delegate.getSharedLibraries(flags)
    }

    override fun getSystemAvailableFeatures(): Array<FeatureInfo> {
        return delegate.getSystemAvailableFeatures()
    }

    override fun getSystemSharedLibraryNames(): Array<String>? {
        return delegate.getSystemSharedLibraryNames()
    }

    override fun getText(packageName: String, resId: Int, appInfo: ApplicationInfo?): CharSequence? {
        return delegate.getText(packageName, resId, appInfo)
    }

    /**
     * badgeLocation may be null and is passed on as it is; the delegate decides how to handle it.
     */
    override fun getUserBadgedDrawableForDensity(
        drawable: Drawable,
        user: UserHandle,
        badgeLocation: Rect?,
        badgeDensity: Int
    ): Drawable {
        return delegate.getUserBadgedDrawableForDensity(drawable, user, badgeLocation, badgeDensity)
    }

    override fun getUserBadgedIcon(drawable: Drawable, user: UserHandle): Drawable {
        return delegate.getUserBadgedIcon(drawable, user)
    }

    override fun getUserBadgedLabel(label: CharSequence, user: UserHandle): CharSequence {
        return delegate.getUserBadgedLabel(label, user)
    }

    override fun getXml(packageName: String, resId: Int, appInfo: ApplicationInfo?): XmlResourceParser? {
        return delegate.getXml(packageName, resId, appInfo)
    }

    override fun hasSystemFeature(featureName: String): Boolean {
        return delegate.hasSystemFeature(featureName)
    }

    override fun hasSystemFeature(featureName: String, version: Int): Boolean {
        return delegate.hasSystemFeature(featureName, version)
    }

    override fun isInstantApp(): Boolean {
        return delegate.isInstantApp()
    }

    override fun isInstantApp(packageName: String): Boolean {
        return delegate.isInstantApp(packageName)
    }

    override fun isPermissionRevokedByPolicy(
        permName: String,
        packageName: String,
    ): Boolean {
        return delegate.isPermissionRevokedByPolicy(permName, packageName)
    }

    override fun isSafeMode(): Boolean {
        return  delegate.isSafeMode()
    }

    override fun queryBroadcastReceivers(
        intent: Intent,
        flags: Int
    ): List<ResolveInfo> {
        return delegate.queryBroadcastReceivers(intent, flags)
    }

    /**
     * processName may be null and goes to the delegate unchanged. No filtering happens in this
     * wrapper.
     */
    override fun queryContentProviders(
        processName: String?,
        uid: Int,
        flags: Int,
    ): List<ProviderInfo> {
        return delegate.queryContentProviders(processName, uid, flags)
    }

    override fun queryInstrumentation(targetPackage: String, flags: Int): List<InstrumentationInfo> {
        return delegate.queryInstrumentation(targetPackage, flags)
    }

    override fun queryIntentActivities(
        intent: Intent,
        flags: Int,
    ): List<ResolveInfo> {
        return delegate.queryIntentActivities(intent, flags)
    }

    /**
     * caller and specifics may be null and are forwarded without checks.
     */
    override fun queryIntentActivityOptions(
        caller: ComponentName?,
        specifics: Array<out Intent>?,
        intent: Intent,
        flags: Int,
    ): List<ResolveInfo> {
        return delegate.queryIntentActivityOptions(caller, specifics, intent, flags)
    }

    override fun queryIntentContentProviders(
        intent: Intent,
        flags: Int,
    ): List<ResolveInfo> {
        return delegate.queryIntentContentProviders(intent, flags)
    }

    override fun queryIntentServices(intent: Intent, flags: Int): List<ResolveInfo> {
        return delegate.queryIntentServices(intent, flags)
    }

    override fun queryPermissionsByGroup(
        group: String?,
        flags: Int,
    ): MutableList<PermissionInfo> {
        return delegate.queryPermissionsByGroup(group, flags)
    }

    override fun removePackageFromPreferred(packageName: String) {
        delegate.removePackageFromPreferred(packageName)
    }

    override fun removePermission(permName: String) {
        delegate.removePermission(permName)
    }

    override fun resolveActivity(
        intent: Intent,
        flags: Int,
    ): ResolveInfo? {
        return delegate.resolveActivity(intent, flags)
    }

    override fun resolveContentProvider(authority: String, flags: Int): ProviderInfo? {
        return delegate.resolveContentProvider(authority, flags)
    }

    override fun resolveService(intent: Intent, flags: Int): ResolveInfo? {
        return delegate.resolveService(intent, flags)
    }

    override fun setApplicationCategoryHint(packageName: String, categoryHint: Int) {
        delegate.setApplicationCategoryHint(packageName, categoryHint)
    }

    override fun setApplicationEnabledSetting(packageName: String, newState: Int, flags: Int) {
        return delegate.setApplicationEnabledSetting(packageName, newState, flags)
    }

    override fun setComponentEnabledSetting(
        componentName: ComponentName,
        newState: Int,
        flags: Int,
    ) {
        delegate.setComponentEnabledSetting(componentName, newState, flags)
    }

    /**
     * A null installerPackageName is forwarded to the delegate as it is.
     */
    override fun setInstallerPackageName(targetPackage: String, installerPackageName: String?) {
        delegate.setInstallerPackageName(targetPackage, installerPackageName)
    }

    override fun updateInstantAppCookie(cookie: ByteArray?) {
        delegate.updateInstantAppCookie(cookie)
    }

    override fun verifyPendingInstall(id: Int, verificationCode: Int) {
        delegate.verifyPendingInstall(id, verificationCode)
    }
}
