/*
 * Holds one player ComponentListener in field listener, initially null.
 */
package video;

import player.ComponentListener;

public class VideoListenerRelay {
    public ComponentListener listener;
}
