/*
 * Empty abstract base class; subclasses supply everything, and it cannot be instantiated itself.
 */
package runtime;

public abstract class AbstractFunction {
}
