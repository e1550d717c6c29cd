/*
 * Empty abstract base type with no members; it cannot be instantiated by itself.
 */
package base;

public abstract class BaseModel {
}
