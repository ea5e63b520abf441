/*
 * accept never returns normally: a null value ends in throw null, which raises
 * NullPointerException, and any other value raises ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class NullCheckConsumer implements Consumer<Object> {
    @Override
    public final void accept(Object value) {
        if (value == null) {
            DefaultValue defaultValue = ConsumerDefaults.DEFAULT_VALUE;
            throw null;
        }
        throw new ClassCastException();
    }
}
