/*
 * Supplies one Object on demand; LazyValue both implements it and wraps another one.
 */
package service;

public interface ServiceProvider {
    Object get();
}
