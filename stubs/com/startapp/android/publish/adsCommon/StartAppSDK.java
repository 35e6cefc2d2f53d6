// Stand-in for the StartApp ads SDK, which is not served here. Written from the app's callers.
// It shows no ads: every method does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
