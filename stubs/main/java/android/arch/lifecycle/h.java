// Stands for the arch library's LifecycleRegistry (shortened name h); b = handleLifecycleEvent.
package android.arch.lifecycle;

public abstract class h extends d {
	public abstract void b(d.a_2 event);
}
