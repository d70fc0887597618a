package player;

import media.FrameSize;

/** Gives a player listener the new video size. */
public final class VideoSizeEvent implements p2.k_2 {
    public final FrameSize size;

    public VideoSizeEvent(FrameSize size) {
        this.size = size;
    }

    @Override
    public void a(Object listener) {
        ((m2.m0) listener).onVideoSizeChanged(size);
    }
}
