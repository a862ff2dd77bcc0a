// Stands for the arch library's LifecycleRegistryOwner.
package android.arch.lifecycle;

public interface LifecycleRegistryOwner extends LifecycleOwner {
	LifecycleRegistry getLifecycle();
}
