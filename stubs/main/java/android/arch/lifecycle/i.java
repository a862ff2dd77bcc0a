// Stands for the arch library's LifecycleRegistryOwner (shortened name i).
package android.arch.lifecycle;

public interface i extends f {
	h getLifecycle();
}
