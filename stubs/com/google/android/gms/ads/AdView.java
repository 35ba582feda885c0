// Stand-in for Google Mobile Ads' banner: it loads when the phone is online, and a click on the
// loaded banner leaves the app. It draws nothing: the layout colours it.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (loaded) listener.onAdLeftApplication();
        });
    }

    public void loadAd(AdRequest request) {
        // Success depends only on connectivity at call time, unlike the real banner, which
        // requests an ad from the server.
        NetworkInfo network = getContext().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // Like the real banner's, the result comes later, on the main thread.
        post(() -> {
            loaded = network != null && network.isConnected();
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(2); // the SDK's network error code
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
