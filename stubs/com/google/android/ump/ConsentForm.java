// Stand-in for Google's User Messaging Platform consent form, carried only.
package com.google.android.ump;

public interface ConsentForm {
}
