/*
 * Declares an empty public class that has no fields or methods.
 */
package app.imageselect.clip;

public class ImageSelectHolder {
}
