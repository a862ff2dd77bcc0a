// Stands for the arch library's Lifecycle with its Event enum.
package android.arch.lifecycle;

public abstract class Lifecycle {
	public enum Event {
		/**
		 * There is no ON_ANY here, unlike the library's Event.
		 */
		ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
	}
}
