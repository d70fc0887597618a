package video;

import media.FrameSize;

/** Handed in by the caller. */
public interface SizeListener {
    void onSizeChanged(FrameSize size);
}
