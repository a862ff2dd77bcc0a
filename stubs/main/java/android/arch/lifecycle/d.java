// Stands for the arch library's Lifecycle (shortened name d) with its Event enum a_2.
package android.arch.lifecycle;

public abstract class d {
	public enum a_2 {
		ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
	}
}
