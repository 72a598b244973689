package com.ixtafen.color;

import com.ixtafen.color.data.Pattern;

import io.realm.Realm;

/**
 * The screen that gives one picture free for a day after a rewarded video (RewardAdListener2
 * closes it and opens the picture): the picture and the realm it is saved through. Only the
 * members its callers use.
 */
public class FreePictureActivity extends GiftActivity {
    public Realm realm;
    public Pattern pattern;
}
