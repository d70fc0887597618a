/*
 * Holds one SizeListener for video size changes, initially null.
 */
package video;

public class VideoOutputState {
    public SizeListener sizeListener;
}
