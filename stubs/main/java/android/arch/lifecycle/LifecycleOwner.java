// Stands for the arch library's LifecycleOwner.
package android.arch.lifecycle;

public interface LifecycleOwner {
	Lifecycle getLifecycle();
}
