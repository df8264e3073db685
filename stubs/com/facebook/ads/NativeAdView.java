// Stand-in for the Facebook Audience Network SDK, which no registry here serves: ads that need no
// network. Only the members that the app calls.
// A loaded native ad renders as a plain view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.BLACK);
        view.setPadding(0, 24, 0, 24);
        view.setText("Native ad");
        return view;
    }
}
