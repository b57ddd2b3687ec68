package app.upload;

/**
 * What a profile screen hands to its pickers: the gender list's click handler reaches the screen
 * through the implementing class.
 */
public interface UploadCallback {
}
