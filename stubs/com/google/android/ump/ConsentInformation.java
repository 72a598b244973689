// Stand-in for Google's User Messaging Platform (consent; needs Play services): the consent-info listener shape.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
