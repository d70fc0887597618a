package m2;

import java.util.List;

import media.FrameSize;

/** The player listener, handed in by the caller. */
public interface m0 {
  void E(d0_2 value);

  void z(e value);

  void n(o2.c_2 value);

  void t(f0_2 value);

  void i(List values);

  void onVideoSizeChanged(FrameSize size);

  void onPositionDiscontinuity(int reason, long positionUs, int windowIndex);
}
