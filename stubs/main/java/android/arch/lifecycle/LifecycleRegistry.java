// Stands for the arch library's LifecycleRegistry.
package android.arch.lifecycle;

/**
 * This class is abstract here, while the library's is concrete.
 */
public abstract class LifecycleRegistry extends Lifecycle {
	public abstract void handleLifecycleEvent(Lifecycle.Event event);
}
