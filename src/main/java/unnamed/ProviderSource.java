/*
 * Interface with one method, provide, which returns a Provider.
 */
package unnamed;

public interface ProviderSource {
    Provider provide();
}
