/*
 * Realm-persisted coloring work keyed by id, exposed to the rest of the app through the
 * AbstracPattern contract. Most interface getters read through the realmGet$ accessors, while
 * ratio, gray, SVG, book id and paint path return fixed values. Unlocked features go through
 * WorkUtilsKt, and getUnlockBrushes and setUnlockBrushes convert them to and from a
 * comma-separated string of integer ids. The realmGet$/realmSet$ pairs implement the Realm proxy
 * interface over the public fields, and the constructor attaches Realm context when the instance
 * is a managed proxy.
 */
package com.ixtafen.colorbynumber;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.WorkRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Work extends RealmObject implements AbstracPattern, WorkRealmProxyInterface {

  @PrimaryKey
  public String id;
  public String themeOrCategoryKey;
  public String name;
  public String artUri;
  public String colorUri;
  public String thumbUri;
  public String changeColors;
  public String doneColors;
  public String indexUri;
  public String configUri;
  public String operateOrder;
  public boolean showInMyWorkOnly;
  public boolean fixMinRadius;
  public String snapshotPath;
  public String theme;
  public String category;
  /**
   * Read only by isUnlock; the interface's getAccessFlag and setAccessFlag go to unlockFlags
   * instead.
   */
  public int accessFlag;
  public int unlockFlags;
  public long createdAt;
  public long updatedAt;

  public Work() {
    // Managed proxies need their Realm context attached on creation
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  @Override
  public int getAccessFlag() {
    // Maps the interface's access flag onto the unlockFlags column, not accessFlag.
    return realmGet$unlockFlags();
  }

  @Override
  public void setAccessFlag(int value) {
    realmSet$unlockFlags(value);
  }

  @Override
  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  /**
   * Works are always treated as square.
   */
  @Override
  public float getRatio() {
    return 1f;
  }

  @Override
  public boolean isGray() {
    return false;
  }

  /**
   * Every work is reported as having an SVG.
   */
  @Override
  public boolean isHasSvg() {
    return true;
  }

  @Override
  public boolean isUnlock() {
    // Zero means unlocked; any other accessFlag value counts as locked.
    return realmGet$accessFlag() == 0;
  }

  @Override
  public boolean hasUnlockFeature(@NotNull String id) {
    // The id must be a decimal integer string; anything else makes Integer.parseInt throw
    // NumberFormatException.
    return WorkUtilsKt.hasFeature(this, Integer.parseInt(id));
  }

  @Override
  public int getBookId() {
    // Works belong to no book, so the id is always 0.
    return 0;
  }

  @Override
  public long getLastPublishedAt() {
    // The last update time doubles as the publish time.
    return realmGet$updatedAt();
  }

  @Nullable
  @Override
  public String getArtUri() {
    return realmGet$artUri();
  }

  @Nullable
  @Override
  public String getUnlockBrushes() {
    // Collects, in the order of WorkUtilsKt.getFeatures(), every feature id this work has.
    // Example: features 1, 2 and 4 with 1 and 4 set give "1,4". With none set the result is an
    // empty string, not null.
    List<Integer> list = new ArrayList<>();
    for (int id: WorkUtilsKt.getFeatures()) {
      if (WorkUtilsKt.hasFeature(this, id)) {
        list.add(id);
      }
    }
    return TextUtils.join(",", list);
  }

  @Override
  public void setUnlockBrushes(@NotNull String brush) {
    // Each entry must parse as an integer or parseInt throws. Nothing is cleared first, so the ids
    // merge with features already set.
    String[] brushes = brush.split(",");
    for (String id: brushes) {
      WorkUtilsKt.addFeature(this, Integer.parseInt(id));
    }
  }

  @Nullable
  @Override
  public String getSnapshotPath() {
    return realmGet$snapshotPath();
  }

  @Nullable
  @Override
  public String getPaintPath() {
    // Works keep no paint path, and setPaintPath ignores its argument.
    return null;
  }

  @NotNull
  @Override
  public String getName() {
    return realmGet$name();
  }

  @NotNull
  @Override
  public String getId() {
    return realmGet$id();
  }

  @Override
  public void setSnapshotPath(@Nullable String path) {
    realmSet$snapshotPath(path);
  }

  @Override
  public void setPaintPath(@Nullable String path) {
  }

  /**
   * As with the other Realm accessors, managed copies override these to read and write the
   * database.
   */
  @Override
  public String realmGet$id() {
    return id;
  }

  @Override
  public void realmSet$id(String value) {
    id = value;
  }

  @Override
  public String realmGet$themeOrCategoryKey() {
    return themeOrCategoryKey;
  }

  @Override
  public void realmSet$themeOrCategoryKey(String value) {
    themeOrCategoryKey = value;
  }

  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public void realmSet$name(String value) {
    name = value;
  }

  @Override
  public String realmGet$artUri() {
    return artUri;
  }

  @Override
  public void realmSet$artUri(String value) {
    artUri = value;
  }

  @Override
  public String realmGet$colorUri() {
    return colorUri;
  }

  @Override
  public void realmSet$colorUri(String value) {
    colorUri = value;
  }

  @Override
  public String realmGet$thumbUri() {
    return thumbUri;
  }

  @Override
  public void realmSet$thumbUri(String value) {
    thumbUri = value;
  }

  @Override
  public String realmGet$changeColors() {
    return changeColors;
  }

  @Override
  public void realmSet$changeColors(String value) {
    changeColors = value;
  }

  @Override
  public String realmGet$doneColors() {
    return doneColors;
  }

  @Override
  public void realmSet$doneColors(String value) {
    doneColors = value;
  }

  @Override
  public String realmGet$indexUri() {
    return indexUri;
  }

  @Override
  public void realmSet$indexUri(String value) {
    indexUri = value;
  }

  @Override
  public String realmGet$configUri() {
    return configUri;
  }

  @Override
  public void realmSet$configUri(String value) {
    configUri = value;
  }

  @Override
  public String realmGet$operateOrder() {
    return operateOrder;
  }

  @Override
  public void realmSet$operateOrder(String value) {
    operateOrder = value;
  }

  @Override
  public boolean realmGet$showInMyWorkOnly() {
    return showInMyWorkOnly;
  }

  @Override
  public void realmSet$showInMyWorkOnly(boolean value) {
    showInMyWorkOnly = value;
  }

  @Override
  public boolean realmGet$fixMinRadius() {
    return fixMinRadius;
  }

  @Override
  public void realmSet$fixMinRadius(boolean value) {
    fixMinRadius = value;
  }

  @Override
  public String realmGet$snapshotPath() {
    return snapshotPath;
  }

  @Override
  public void realmSet$snapshotPath(String value) {
    snapshotPath = value;
  }

  @Override
  public String realmGet$theme() {
    return theme;
  }

  @Override
  public void realmSet$theme(String value) {
    theme = value;
  }

  @Override
  public String realmGet$category() {
    return category;
  }

  @Override
  public void realmSet$category(String value) {
    category = value;
  }

  @Override
  public int realmGet$accessFlag() {
    return accessFlag;
  }

  @Override
  public void realmSet$accessFlag(int value) {
    accessFlag = value;
  }

  /**
   * This column is what getAccessFlag and setAccessFlag expose.
   */
  @Override
  public int realmGet$unlockFlags() {
    return unlockFlags;
  }

  @Override
  public void realmSet$unlockFlags(int value) {
    unlockFlags = value;
  }

  @Override
  public long realmGet$createdAt() {
    return createdAt;
  }

  @Override
  public void realmSet$createdAt(long value) {
    createdAt = value;
  }

  @Override
  public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override
  public void realmSet$updatedAt(long value) {
    updatedAt = value;
  }
}
