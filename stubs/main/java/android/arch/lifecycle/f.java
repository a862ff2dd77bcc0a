// Stands for the arch library's LifecycleOwner (shortened name f).
package android.arch.lifecycle;

public interface f {
	d getLifecycle();
}
