/*
 * Wraps a PackageManager so that application info looked up by package name carries an extra
 * "APP_STORE" metadata entry, while every other call is forwarded unchanged. SelectionCallback
 * subclasses PackageManager and keeps the real manager in delegate; each override passes its
 * arguments straight to delegate and returns its result. The only altered path is
 * getApplicationInfo, which fetches through getRawApplicationInfo and then writes the channel
 * value of the aliased SdkController into the result's metaData bundle. Other routes to an
 * ApplicationInfo, such as getPackageInfo, getInstalledApplications or getApplicationInfoAsUser,
 * return the delegate's objects without that entry.
 */
package app.ads2

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.IPackageDataObserver
import android.content.pm.IPackageDeleteObserver
import android.content.pm.IPackageStatsObserver
import android.content.pm.InstantAppInfo
import android.content.pm.IntentFilterVerificationInfo
import android.content.pm.KeySet
import android.content.pm.PackageItemInfo
import android.content.pm.VerifierDeviceIdentity
import android.os.Handler
import android.os.storage.VolumeInfo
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
 * Keeps no state besides delegate, so it adds no caching or locking of its own; the thread
 * behaviour, permission checks and exceptions a caller meets are the delegate's. Because it is a
 * concrete subclass of the abstract PackageManager, Kotlin requires it to override every abstract
 * member, which is why even rarely used ones appear below as one-line forwards. Adding a new
 * special case means changing only the one override involved; the others keep forwarding.
 */
class SelectionCallback(val delegate: PackageManager): PackageManager() {

    /**
     * Returns the delegate's ApplicationInfo without the APP_STORE step and is the source that
     * getApplicationInfo builds on, so callers that need metadata exactly as the delegate reports
     * it should use this method. A missing package surfaces as the delegate's
     * PackageManager.NameNotFoundException, which Kotlin lets through without a throws clause.
     */
    fun getRawApplicationInfo(
        packageName: String,
        flags: Int,
    ): ApplicationInfo {
        return delegate.getApplicationInfo(packageName, flags)
    }

    /**
     * The wrapper records nothing itself, so this and removePackageFromPreferred act only through
     * the delegate.
     */
    override fun addPackageToPreferred(packageName: String) {
        delegate.addPackageToPreferred(packageName)
    }

    /**
     * The Boolean comes from the delegate unchanged; addPermissionAsync below is forwarded the
     * same way and differs only in what the delegate does with it.
     */
    override fun addPermission(info: PermissionInfo): Boolean {
        return delegate.addPermission(info)
    }

    override fun addPermissionAsync(info: PermissionInfo): Boolean {
        return delegate.addPermissionAsync(info)
    }

    /**
     * The filter and set array are passed by reference, not copied, so the wrapper holds no
     * snapshot of them after the call returns.
     */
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

    /**
     * Both name-mapping directions pass the input array straight through, and the returned array
     * is the one the delegate built.
     */
    override fun canonicalToCurrentPackageNames(packageNames: Array<out String>): Array<String> {
        return delegate.canonicalToCurrentPackageNames(packageNames)
    }

    /**
     * The Int is the delegate's grant constant, PERMISSION_GRANTED or PERMISSION_DENIED; nothing
     * here caches it, so every call asks the delegate again.
     */
    override fun checkPermission(
        permName: String,
        packageName: String
    ): Int {
        return delegate.checkPermission(permName, packageName)
    }

    /**
     * Signature comparison has two overloads, by uid and by package name; both forward, so the
     * result codes are the delegate's.
     */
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

    /**
     * All three values reach the delegate unchanged; the millisecond delay is a Long and is not
     * clamped or checked here.
     */
    override fun extendVerificationTimeout(
        id: Int,
        verificationCodeAtTimeout: Int,
        millisecondsToDelay: Long,
    ) {
        delegate.extendVerificationTimeout(id, verificationCodeAtTimeout, millisecondsToDelay)
    }

    /**
     * Banner and logo lookups may return null, and that null reaches the caller as is; the icon
     * lookups below are declared non-null, as in the superclass.
     */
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

    /**
     * Component lookups for activities, providers, receivers and services never pass through the
     * APP_STORE step, so the applicationInfo held inside each result has the delegate's metaData
     * only.
     */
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
        // apply runs the block on the object the delegate returned and then returns that same
        // object, so the entry is written into the instance the caller receives.
        return getRawApplicationInfo(packageName, flags).apply {
            // Without the GET_META_DATA flag the platform leaves metaData null, so a fresh Bundle
            // is made and the entry is still present. Example: flags = 0 gives a bundle holding
            // only APP_STORE; flags = GET_META_DATA keeps the manifest's entries and adds
            // APP_STORE beside them.
            if (metaData == null) {
                metaData = Bundle()
            }
            // putString replaces any value already stored under the key, so an APP_STORE entry
            // declared in the manifest is overwritten by channel. The channel is read on every
            // call, so a change to it shows up in the next lookup.
            metaData.putString("APP_STORE", UserPropertyTracker.channel)
        }
    }

    /**
     * Label, logo and resource calls that take an ApplicationInfo accept the object returned by
     * getApplicationInfo and forward it as given, added entry included.
     */
    override fun getApplicationLabel(info: ApplicationInfo): CharSequence {
        return delegate.getApplicationLabel(info)
    }

    override fun getApplicationLogo(info: ApplicationInfo): Drawable? {
        return delegate.getApplicationLogo(info)
    }

    override fun getApplicationLogo(packageName: String): Drawable? {
        return delegate.getApplicationLogo(packageName)
    }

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
     * The list and its entries come straight from the delegate, so none of these ApplicationInfo
     * objects carries the APP_STORE entry that getApplicationInfo adds.
     */
    override fun getInstalledApplications(flags: Int): List<ApplicationInfo> {
        return delegate.getInstalledApplications(flags)
    }

    /**
     * Each PackageInfo here, and its applicationInfo field, is the delegate's, again without
     * APP_STORE.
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
        return delegate.getInstrumentationInfo(className, flags)
    }

    /**
     * Returns null when the delegate finds no launchable activity; no fallback intent is built
     * here, and the leanback and car variants behave the same way.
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
     * Lookups by VersionedPackage or by name return PackageInfo whose applicationInfo has not
     * passed through getApplicationInfo, so code that needs APP_STORE must call getApplicationInfo
     * itself.
     */
    override fun getPackageInfo(
        versionedPackage: VersionedPackage,
        flags: Int,
    ): PackageInfo {
        return delegate.getPackageInfo(versionedPackage, flags)
    }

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
     * Null from the delegate, for a uid with no packages, is passed on unchanged, so callers must
     * handle it.
     */
    override fun getPackagesForUid(uid: Int): Array<String>? {
        return  delegate.getPackagesForUid(uid)
    }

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
     * outFilters and outActivities are the caller's own lists, handed to the delegate to fill; the
     * wrapper copies nothing back and returns the delegate's Int.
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
     * Badge position and density go through unchanged; a null badgeLocation is allowed by the
     * signature and left to the delegate.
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

    /**
     * Both feature checks forward; the version overload leaves the version comparison to the
     * delegate, with none done here.
     */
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

    /**
     * Query methods return the delegate's lists directly, so an empty result stays empty and the
     * wrapper never filters, sorts or adds to it.
     */
    override fun queryBroadcastReceivers(
        intent: Intent,
        flags: Int
    ): List<ResolveInfo> {
        return delegate.queryBroadcastReceivers(intent, flags)
    }

    /**
     * processName may be null; it is passed on without a default.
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
     * caller and specifics may be null and are forwarded as such; the order of the returned
     * options is the delegate's.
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

    /**
     * Resolution returns null when nothing matches, and that null is not replaced by a default;
     * resolveContentProvider and resolveService below do the same.
     */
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

    /**
     * newState and flags are forwarded as given; no range check is made before the delegate
     * applies them, here and in setComponentEnabledSetting.
     */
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

    override fun setInstallerPackageName(targetPackage: String, installerPackageName: String?) {
        delegate.setInstallerPackageName(targetPackage, installerPackageName)
    }

    /**
     * A null or oversized cookie is left for the delegate to accept or reject;
     * getInstantAppCookieMaxBytes above reports the delegate's size limit.
     */
    override fun updateInstantAppCookie(cookie: ByteArray?) {
        delegate.updateInstantAppCookie(cookie)
    }

    /**
     * Forwards the id and code of a pending verification; extendVerificationTimeout above acts on
     * the same ids.
     */
    override fun verifyPendingInstall(id: Int, verificationCode: Int) {
        delegate.verifyPendingInstall(id, verificationCode)
    }

    /**
     * From here on the overrides use positional parameter names and expression bodies; each
     * forwards its arguments in order to the delegate method of the same name, nullable ones
     * included, and returns its result.
     */
    override fun getPackageInfoAsUser(p0: String?, p1: Int, p2: Int): PackageInfo? = delegate.getPackageInfoAsUser(p0, p1, p2)
    override fun getCarLaunchIntentForPackage(p0: String?): Intent? = delegate.getCarLaunchIntentForPackage(p0)
    override fun getPackageUidAsUser(p0: String?, p1: Int): Int = delegate.getPackageUidAsUser(p0, p1)
    override fun getPackageUidAsUser(p0: String?, p1: Int, p2: Int): Int = delegate.getPackageUidAsUser(p0, p1, p2)
    override fun arePermissionsIndividuallyControlled(): Boolean = delegate.arePermissionsIndividuallyControlled()
    override fun isWirelessConsentModeEnabled(): Boolean = delegate.isWirelessConsentModeEnabled()
    /**
     * The per-user application lookup bypasses the APP_STORE step, so its metaData matches the
     * delegate's.
     */
    override fun getApplicationInfoAsUser(p0: String?, p1: Int, p2: Int): ApplicationInfo? = delegate.getApplicationInfoAsUser(p0, p1, p2)
    override fun getInstalledPackagesAsUser(p0: Int, p1: Int): MutableList<PackageInfo>? = delegate.getInstalledPackagesAsUser(p0, p1)
    /**
     * Runtime permission grants, revokes and flag updates act on the delegate; the UserHandle
     * chooses the user there and is not checked here.
     */
    override fun grantRuntimePermission(p0: String?, p1: String?, p2: UserHandle?): Unit = delegate.grantRuntimePermission(p0, p1, p2)
    override fun revokeRuntimePermission(p0: String?, p1: String?, p2: UserHandle?): Unit = delegate.revokeRuntimePermission(p0, p1, p2)
    override fun getPermissionFlags(p0: String?, p1: String?, p2: UserHandle?): Int = delegate.getPermissionFlags(p0, p1, p2)
    override fun updatePermissionFlags(p0: String?, p1: String?, p2: Int, p3: Int, p4: UserHandle?): Unit = delegate.updatePermissionFlags(p0, p1, p2, p3, p4)
    override fun shouldShowRequestPermissionRationale(p0: String?): Boolean = delegate.shouldShowRequestPermissionRationale(p0)
    override fun getNamesForUids(p0: IntArray?): Array<out String>? = delegate.getNamesForUids(p0)
    override fun getUidForSharedUser(p0: String?): Int = delegate.getUidForSharedUser(p0)
    /**
     * Per-user installed applications are also returned without APP_STORE.
     */
    override fun getInstalledApplicationsAsUser(p0: Int, p1: Int): MutableList<ApplicationInfo>? = delegate.getInstalledApplicationsAsUser(p0, p1)
    override fun getInstantApps(): MutableList<InstantAppInfo>? = delegate.getInstantApps()
    override fun getInstantAppIcon(p0: String?): Drawable? = delegate.getInstantAppIcon(p0)
    override fun getInstantAppCookieMaxSize(): Int = delegate.getInstantAppCookieMaxSize()
    /**
     * setInstantAppCookie returns the delegate's Boolean, while updateInstantAppCookie above
     * returns nothing; both reach the same delegate.
     */
    override fun setInstantAppCookie(p0: ByteArray?): Boolean = delegate.setInstantAppCookie(p0)
    override fun getSharedLibrariesAsUser(p0: Int, p1: Int): MutableList<SharedLibraryInfo>? = delegate.getSharedLibrariesAsUser(p0, p1)
    override fun getServicesSystemSharedLibraryPackageName(): String? = delegate.getServicesSystemSharedLibraryPackageName()
    override fun getSharedSystemSharedLibraryPackageName(): String? = delegate.getSharedSystemSharedLibraryPackageName()
    /**
     * Per-user resolve and query calls mirror the ones above: the user id is the last Int, and
     * null results or empty lists come back unchanged.
     */
    override fun resolveActivityAsUser(p0: Intent?, p1: Int, p2: Int): ResolveInfo? = delegate.resolveActivityAsUser(p0, p1, p2)
    override fun queryIntentActivitiesAsUser(p0: Intent?, p1: Int, p2: Int): MutableList<ResolveInfo>? = delegate.queryIntentActivitiesAsUser(p0, p1, p2)
    override fun queryBroadcastReceiversAsUser(p0: Intent?, p1: Int, p2: Int): MutableList<ResolveInfo>? = delegate.queryBroadcastReceiversAsUser(p0, p1, p2)
    override fun resolveServiceAsUser(p0: Intent?, p1: Int, p2: Int): ResolveInfo? = delegate.resolveServiceAsUser(p0, p1, p2)
    override fun queryIntentServicesAsUser(p0: Intent?, p1: Int, p2: Int): MutableList<ResolveInfo>? = delegate.queryIntentServicesAsUser(p0, p1, p2)
    override fun queryIntentContentProvidersAsUser(p0: Intent?, p1: Int, p2: Int): MutableList<ResolveInfo>? = delegate.queryIntentContentProvidersAsUser(p0, p1, p2)
    override fun resolveContentProviderAsUser(p0: String?, p1: Int, p2: Int): ProviderInfo? = delegate.resolveContentProviderAsUser(p0, p1, p2)
    override fun getUserBadgeForDensity(p0: UserHandle?, p1: Int): Drawable? = delegate.getUserBadgeForDensity(p0, p1)
    override fun getUserBadgeForDensityNoBackground(p0: UserHandle?, p1: Int): Drawable? = delegate.getUserBadgeForDensityNoBackground(p0, p1)
    override fun getResourcesForApplicationAsUser(p0: String?, p1: Int): Resources? = delegate.getResourcesForApplicationAsUser(p0, p1)
    /**
     * The Int from each install call is the delegate's status code; no result is mapped or checked
     * here.
     */
    override fun installExistingPackage(p0: String?): Int = delegate.installExistingPackage(p0)
    override fun installExistingPackage(p0: String?, p1: Int): Int = delegate.installExistingPackage(p0, p1)
    override fun installExistingPackageAsUser(p0: String?, p1: Int): Int = delegate.installExistingPackageAsUser(p0, p1)
    override fun verifyIntentFilter(p0: Int, p1: Int, p2: MutableList<String>?): Unit = delegate.verifyIntentFilter(p0, p1, p2)
    override fun getIntentVerificationStatusAsUser(p0: String?, p1: Int): Int = delegate.getIntentVerificationStatusAsUser(p0, p1)
    override fun updateIntentVerificationStatusAsUser(p0: String?, p1: Int, p2: Int): Boolean = delegate.updateIntentVerificationStatusAsUser(p0, p1, p2)
    override fun getIntentFilterVerifications(p0: String?): MutableList<IntentFilterVerificationInfo>? = delegate.getIntentFilterVerifications(p0)
    override fun getAllIntentFilters(p0: String?): MutableList<IntentFilter>? = delegate.getAllIntentFilters(p0)
    override fun getDefaultBrowserPackageNameAsUser(p0: Int): String? = delegate.getDefaultBrowserPackageNameAsUser(p0)
    override fun setDefaultBrowserPackageNameAsUser(p0: String?, p1: Int): Boolean = delegate.setDefaultBrowserPackageNameAsUser(p0, p1)
    override fun setUpdateAvailable(p0: String?, p1: Boolean): Unit = delegate.setUpdateAvailable(p0, p1)
    /**
     * Deletes, cache clears and size queries report through the observer the caller supplies,
     * which the delegate calls; this wrapper neither waits for nor sees the outcome.
     */
    override fun deletePackage(p0: String?, p1: IPackageDeleteObserver?, p2: Int): Unit = delegate.deletePackage(p0, p1, p2)
    override fun deletePackageAsUser(p0: String?, p1: IPackageDeleteObserver?, p2: Int, p3: Int): Unit = delegate.deletePackageAsUser(p0, p1, p2, p3)
    override fun clearApplicationUserData(p0: String?, p1: IPackageDataObserver?): Unit = delegate.clearApplicationUserData(p0, p1)
    override fun deleteApplicationCacheFiles(p0: String?, p1: IPackageDataObserver?): Unit = delegate.deleteApplicationCacheFiles(p0, p1)
    override fun deleteApplicationCacheFilesAsUser(p0: String?, p1: Int, p2: IPackageDataObserver?): Unit = delegate.deleteApplicationCacheFilesAsUser(p0, p1, p2)
    override fun freeStorageAndNotify(p0: String?, p1: Long, p2: IPackageDataObserver?): Unit = delegate.freeStorageAndNotify(p0, p1, p2)
    override fun freeStorage(p0: String?, p1: Long, p2: IntentSender?): Unit = delegate.freeStorage(p0, p1, p2)
    override fun getPackageSizeInfoAsUser(p0: String?, p1: Int, p2: IPackageStatsObserver?): Unit = delegate.getPackageSizeInfoAsUser(p0, p1, p2)
    override fun replacePreferredActivity(p0: IntentFilter?, p1: Int, p2: Array<out ComponentName>?, p3: ComponentName?): Unit = delegate.replacePreferredActivity(p0, p1, p2, p3)
    /**
     * The caller's list is filled by the delegate, and the preferred home component, or null, is
     * returned.
     */
    override fun getHomeActivities(p0: MutableList<ResolveInfo>?): ComponentName? = delegate.getHomeActivities(p0)
    override fun flushPackageRestrictionsAsUser(p0: Int): Unit = delegate.flushPackageRestrictionsAsUser(p0)
    override fun setApplicationHiddenSettingAsUser(p0: String?, p1: Boolean, p2: UserHandle?): Boolean = delegate.setApplicationHiddenSettingAsUser(p0, p1, p2)
    override fun getApplicationHiddenSettingAsUser(p0: String?, p1: UserHandle?): Boolean = delegate.getApplicationHiddenSettingAsUser(p0, p1)
    /**
     * The delegate holds the listener registration, so removal passes the same instance through to
     * it.
     */
    override fun addOnPermissionsChangeListener(p0: PackageManager.OnPermissionsChangedListener?): Unit = delegate.addOnPermissionsChangeListener(p0)
    override fun removeOnPermissionsChangeListener(p0: PackageManager.OnPermissionsChangedListener?): Unit = delegate.removeOnPermissionsChangeListener(p0)
    override fun getKeySetByAlias(p0: String?, p1: String?): KeySet? = delegate.getKeySetByAlias(p0, p1)
    override fun getSigningKeySet(p0: String?): KeySet? = delegate.getSigningKeySet(p0)
    override fun isSignedBy(p0: String?, p1: KeySet?): Boolean = delegate.isSignedBy(p0, p1)
    override fun isSignedByExactly(p0: String?, p1: KeySet?): Boolean = delegate.isSignedByExactly(p0, p1)
    override fun isPackageSuspendedForUser(p0: String?, p1: Int): Boolean = delegate.isPackageSuspendedForUser(p0, p1)
    override fun getMoveStatus(p0: Int): Int = delegate.getMoveStatus(p0)
    /**
     * The Handler picks where the delegate delivers move callbacks; a null Handler is passed
     * through as is.
     */
    override fun registerMoveCallback(p0: PackageManager.MoveCallback?, p1: Handler?): Unit = delegate.registerMoveCallback(p0, p1)
    override fun unregisterMoveCallback(p0: PackageManager.MoveCallback?): Unit = delegate.unregisterMoveCallback(p0)
    override fun movePackage(p0: String?, p1: VolumeInfo?): Int = delegate.movePackage(p0, p1)
    override fun getPackageCurrentVolume(p0: ApplicationInfo?): VolumeInfo? = delegate.getPackageCurrentVolume(p0)
    override fun getPackageCandidateVolumes(p0: ApplicationInfo?): MutableList<VolumeInfo>? = delegate.getPackageCandidateVolumes(p0)
    override fun movePrimaryStorage(p0: VolumeInfo?): Int = delegate.movePrimaryStorage(p0)
    override fun getPrimaryStorageCurrentVolume(): VolumeInfo? = delegate.getPrimaryStorageCurrentVolume()
    override fun getPrimaryStorageCandidateVolumes(): MutableList<VolumeInfo>? = delegate.getPrimaryStorageCandidateVolumes()
    override fun getVerifierDeviceIdentity(): VerifierDeviceIdentity? = delegate.getVerifierDeviceIdentity()
    override fun isUpgrade(): Boolean = delegate.isUpgrade()
    /**
     * Cross-profile filters are added to and cleared from the delegate, keyed by the Int user
     * values given.
     */
    override fun addCrossProfileIntentFilter(p0: IntentFilter?, p1: Int, p2: Int, p3: Int): Unit = delegate.addCrossProfileIntentFilter(p0, p1, p2, p3)
    override fun clearCrossProfileIntentFilters(p0: Int): Unit = delegate.clearCrossProfileIntentFilters(p0)
    override fun loadItemIcon(p0: PackageItemInfo?, p1: ApplicationInfo?): Drawable? = delegate.loadItemIcon(p0, p1)
    override fun loadUnbadgedItemIcon(p0: PackageItemInfo?, p1: ApplicationInfo?): Drawable? = delegate.loadUnbadgedItemIcon(p0, p1)
    override fun isPackageAvailable(p0: String?): Boolean = delegate.isPackageAvailable(p0)
    override fun getInstallReason(p0: String?, p1: UserHandle?): Int = delegate.getInstallReason(p0, p1)
    override fun getInstantAppResolverSettingsComponent(): ComponentName? = delegate.getInstantAppResolverSettingsComponent()
    override fun getInstantAppInstallerComponent(): ComponentName? = delegate.getInstantAppInstallerComponent()
    override fun getInstantAppAndroidId(p0: String?, p1: UserHandle?): String? = delegate.getInstantAppAndroidId(p0, p1)
    /**
     * The outcome of registration arrives through the callback the caller supplies; this method
     * itself returns nothing.
     */
    override fun registerDexModule(p0: String?, p1: PackageManager.DexModuleRegisterCallback?): Unit = delegate.registerDexModule(p0, p1)
}
