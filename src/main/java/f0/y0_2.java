package f0;

/** A frame's info. */
public interface y0_2 {}
