/*
 * Marker interface without methods; implementing it adds no behavior.
 */
package model;

public interface DialogCancelListener {
}
