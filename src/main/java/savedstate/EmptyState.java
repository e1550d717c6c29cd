package savedstate;

/**
 * The state used when a view has no superclass state to keep.
 */
public final class EmptyState extends ViewSavedState {
}
