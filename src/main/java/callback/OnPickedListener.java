package callback;

/**
 * Told the position and text of the entry picked in a dictionary wheel when its confirm is tapped.
 */
public interface OnPickedListener {

    void onPicked(int position, String value);
}
