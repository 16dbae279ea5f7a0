/*
 * Empty tag interface. UploadTask stores its listener holder under this type.
 */
package app.upload;

public interface Marker {
}
