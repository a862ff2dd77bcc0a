/*
 * Attaches one tagged headless fragment to an activity and turns the fragment's lifecycle
 * callbacks into Lifecycle events for the activity's registry, if it has one. injectIfNeededIn
 * must run first. After that the framework calls the overridden callbacks, and each one calls
 * dispatch. For create, start and resume, the optional processListener is told before the event is
 * dispatched, and it is cleared on destroy.
 */
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * Headless fragment that forwards the host activity's lifecycle callbacks
 * to its lifecycle as events.
 */
public class ReportFragment extends Fragment {
	/**
	 * Told of create, start and resume before the matching event. It may be null, and then the
	 * dispatch helpers below do nothing.
	 */
	private ActivityInitializationListener processListener;

	interface ActivityInitializationListener {
		void onCreate();

		void onResume();

		void onStart();
	}

	/**
	 * Adds the fragment at most once per activity, because the tag lookup finds an instance that
	 * is already attached. executePendingTransactions applies the add now, so a second call right
	 * after this one already finds the tag.
	 */
	public static void injectIfNeededIn(Activity activity) {
		FragmentManager fm = activity.getFragmentManager();
		if (fm.findFragmentByTag(
				"android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
			fm.beginTransaction()
					.add(new ReportFragment(),
							"android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag")
					.commit();
			fm.executePendingTransactions();
		}
	}

	/**
	 * A LifecycleRegistryOwner is checked first and the method returns. Otherwise a
	 * LifecycleOwner's lifecycle gets the event only if it is a LifecycleRegistry. Any other
	 * activity or Lifecycle type, or a null activity, drops the event.
	 */
	private void dispatch(Lifecycle.Event event) {
		Activity activity = getActivity();
		if (activity instanceof LifecycleRegistryOwner) {
			((LifecycleRegistryOwner) activity).getLifecycle().handleLifecycleEvent(event);
			return;
		}
		if (activity instanceof LifecycleOwner) {
			Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
			if (lifecycle instanceof LifecycleRegistry) {
				((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
			}
		}
	}

	private void dispatchCreate(ActivityInitializationListener callbacks) {
		if (callbacks != null) {
			callbacks.onCreate();
		}
	}

	private void dispatchResume(ActivityInitializationListener callbacks) {
		if (callbacks != null) {
			callbacks.onResume();
		}
	}

	private void dispatchStart(ActivityInitializationListener callbacks) {
		if (callbacks != null) {
			callbacks.onStart();
		}
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// The listener is told before the event is dispatched; onStart and onResume use the same
		// order.
		dispatchCreate(this.processListener);
		dispatch(Lifecycle.Event.ON_CREATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dispatch(Lifecycle.Event.ON_DESTROY);
		// ON_DESTROY is sent first, then the listener reference is released.
		this.processListener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		dispatch(Lifecycle.Event.ON_PAUSE);
	}

	@Override
	public void onResume() {
		super.onResume();
		dispatchResume(this.processListener);
		dispatch(Lifecycle.Event.ON_RESUME);
	}

	@Override
	public void onStart() {
		super.onStart();
		dispatchStart(this.processListener);
		dispatch(Lifecycle.Event.ON_START);
	}

	@Override
	public void onStop() {
		super.onStop();
		dispatch(Lifecycle.Event.ON_STOP);
	}
}
