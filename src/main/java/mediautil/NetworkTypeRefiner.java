/*
 * refine registers a telephony callback on the context's main executor. The first display-info
 * change it gets writes a network type to the shared tracker, then the callback unregisters
 * itself, so changes after that are not seen.
 */
package mediautil;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/** Tells a 4G network that shows as 5G from plain 4G (SDK 31 and later). */
public final class NetworkTypeRefiner extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final TelephonyManager telephonyManager;
    private final NetworkTypeTracker tracker;

    private NetworkTypeRefiner(TelephonyManager telephonyManager, NetworkTypeTracker tracker) {
        this.telephonyManager = telephonyManager;
        this.tracker = tracker;
    }

    public static void refine(Context context, NetworkTypeTracker tracker) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), new NetworkTypeRefiner(telephonyManager, tracker));
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int overrideType = displayInfo.getOverrideNetworkType();
        // An NR_NSA or NR_ADVANCED override yields 9 and any other override yields 5; for example,
        // OVERRIDE_NETWORK_TYPE_NONE gives 5.
        boolean showsAs5G = overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        tracker.update(showsAs5G ? 9 : 5);
        telephonyManager.unregisterTelephonyCallback(this);
    }
}
