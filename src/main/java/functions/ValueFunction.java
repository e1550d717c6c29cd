/*
 * One-method contract that turns an Object argument into an Object result; usable as a lambda.
 */
package functions;

public interface ValueFunction {
    Object invoke(Object arg);
}
