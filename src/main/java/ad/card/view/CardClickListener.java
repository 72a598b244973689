/*
 * Handles a tap on a card: it opens the card's link in a VIEW intent, or the Play Store details
 * page for its package when no link is set, then marks the card and reloads the activity's cards.
 */
package ad.card.view;

import android.content.Intent;
import android.net.Uri;

import ad.card.listener.DataListener;
import ad.card.model.CardItem;

import com.ixtafen.ad.card.dialog.NativeAdCardActivity;

/**
 * A click on a card of NativeAdCardActivity: opens the card's link, or its store page, and reloads
 * the cards.
 */
public final class CardClickListener implements DataListener {
    public final NativeAdCardActivity activity;

    public CardClickListener(NativeAdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CardItem cardItem, int i) {
        NativeAdCardActivity nativeAdCardActivity = this.activity;
        try {
            String str = cardItem.link;
            // A null or empty link falls through to the store page.
            if (str != null && !str.isEmpty()) {
                // Direct links are opened unless they point to an APK
                if (!cardItem.link.endsWith("apk")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(cardItem.link));
                    nativeAdCardActivity.startActivity(intent);
                }
            } else {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + cardItem.packageName));
                // Pinning the Play Store package means startActivity throws when that app is
                // missing, and the catch below logs it.
                intent2.setPackage("com.android.vending");
                nativeAdCardActivity.startActivity(intent2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits in its own try so a failed launch still resets, marks and reloads the card.
        try {
            cardItem.state = 0;
            nativeAdCardActivity.settings.markItem(cardItem);
            nativeAdCardActivity.loadItems(nativeAdCardActivity);
            // Only a position still inside the reloaded list is redrawn.
            if (i < nativeAdCardActivity.items.size()) {
                nativeAdCardActivity.adapter.notifyItemChanged(i);
                nativeAdCardActivity.viewPager.requestTransform();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
