/*
 * A shared mutable value slot; forward writes it while holding the holder's monitor.
 */
package holders;

public class Holder {
    public Object value;

    public static void forward(Holder holder, Object value) {
        synchronized (holder) {
            holder.value = value;
        }
    }
}
