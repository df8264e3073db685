// Stand-in for the Facebook Audience Network SDK, which no registry here serves: ads that need no
// network. Only the members that the app calls.
// The banner is a plain view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void loadAd() {
        setText("Ad");
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }
}
