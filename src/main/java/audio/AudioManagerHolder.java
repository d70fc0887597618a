/*
 * Static, uninstantiable slot for a shared AudioManager, null until assigned.
 */
package audio;

import android.media.AudioManager;

public final class AudioManagerHolder {
    public static AudioManager audioManager;

    private AudioManagerHolder() {
    }
}
