/*
 * Realm transaction that resolves the Pattern for a post and stores it, detached from Realm, in
 * slot 0 of a shared array. The success callback reads it from there. Mode 0 unlocks a built-in
 * pattern or creates a local copy of a user or external AI post. Any other mode delegates to
 * PostHolder.findPattern.
 */
package com.ixtafen.color.inspiration;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;

import logging.Logger2;

import io.realm.RealmQuery;

import java.util.UUID;

public final class PatternTransaction implements io.realm.Realm.Transaction {
  public final int mode;
  public final Post post;
  public final Pattern[] patterns;

  public PatternTransaction(Post post2, Pattern[] patternArr, int i) {
    mode = i;
    post = post2;
    patterns = patternArr;
  }

  @Override
  public final void execute(io.realm.Realm realm) {
    Pattern[] patternArr = patterns;
    Post post2 = post;
    switch (mode) {
      case 0:
        int i = InspirationActivity.NONE;
        Pattern pattern;
        // Built-in branch: types other than "ugc" and "ai", or AI posts that isInternalAI accepts.
        // An "ai" post that isInternalAI rejects, or any "ugc" post, goes to the else branch.
        if (!"ugc".equals(post2.type) && (!"ai".equals(post2.type) || Post.isInternalAI(post2.type, post2.patternName))) {
          RealmQuery where = realm.where(Pattern.class);
          where.equalTo("name", post2.patternName);
          pattern = (Pattern) where.findFirst();
          if (pattern != null) {
            // Access flag 1 and unlock are written back inside the transaction. copyFromRealm then
            // returns a detached copy that stays usable after the transaction closes.
            pattern.setAccessFlag(1);
            pattern.setUnlock(true);
            realm.copyToRealmOrUpdate(pattern);
            pattern = (Pattern) realm.copyFromRealm(pattern);
          }
          if (pattern == null) {
            Logger2.error("not found " + post2.patternName);
          }
        } else {
          // For user posts, only an existing pattern with the same name and a snapshotPath is
          // reused.
          RealmQuery where = realm.where(Pattern.class);
          where.equalTo("name", post2.patternName);
          where.isNotNull("snapshotPath");
          Pattern existing = (Pattern) where.findFirst();
          if (existing == null) {
            // Otherwise a new Pattern is created with a random UUID as its primary key and filled
            // from the post's fields.
            existing = (Pattern) realm.createObject(Pattern.class, UUID.randomUUID().toString());
            Pattern.copy(post2, existing);
            realm.copyToRealmOrUpdate(existing);
          }
          pattern = (Pattern) realm.copyFromRealm(existing);
        }
        // Can be null in the built-in branch, in which case the error log is the only trace.
        patternArr[0] = pattern;
        return;
      default:
        PostHolder.findPattern(post2, patternArr, realm);
        return;
    }
  }
}
