package app.ui;

/**
 * Gives access to an underlying x0.b_2; ForwardingOpenHelper returns its delegate.
 */
public interface OpenHelperProvider {
    x0.b_2 getOpenHelper();
}
