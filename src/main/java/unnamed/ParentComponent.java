package unnamed;

/**
 * Final subclass of ParentBase that declares no members of its own.
 */
public final class ParentComponent extends ParentBase {}
