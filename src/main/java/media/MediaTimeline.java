package media;

import java.util.Arrays;
import java.util.List;

/** Holds its periods. */
public class MediaTimeline {
    public final List<Period> periods;

    public MediaTimeline(Period... periods) {
        this.periods = Arrays.asList(periods);
    }

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    /** The index of the period with that uid, or -1. */
    public int indexOf(Object uid) {
        for (int i = 0; i < periods.size(); i++) {
            if (periods.get(i).uid.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    /** Fills {@code period} from the period with that uid. */
    public void getPeriod(Object uid, Period period) {
        Period found = periods.get(indexOf(uid));
        period.uid = found.uid;
        period.offsetUs = found.offsetUs;
    }
}
