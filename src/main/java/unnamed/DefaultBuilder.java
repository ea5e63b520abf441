/*
 * Builder that passes its message straight to the GeneratedBuilderLite constructor and adds
 * nothing.
 */
package unnamed;

public final class DefaultBuilder extends GeneratedBuilderLite {
    public DefaultBuilder(final GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
