package weltarix.santavideocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that MainActivity.scheduleFakeCall sets and starts the call screen with the
 * caller's FAKENAME and FAKENUMBER.
 */
public class FakeCallReceiver_new extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent call = new Intent(context, FakeCallActivity.class);
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        call.putExtra("FAKENAME", intent.getStringExtra("FAKENAME"));
        call.putExtra("FAKENUMBER", intent.getStringExtra("FAKENUMBER"));
        context.startActivity(call);
    }
}
