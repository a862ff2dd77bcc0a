package android.arch.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * Headless fragment that forwards the host activity's lifecycle callbacks
 * to its lifecycle as events.
 */
public class p extends Fragment {
	private a_2 a;

	interface a_2 {
		void onCreate();

		void onResume();

		void onStart();
	}

	public static void a(Activity activity) {
		FragmentManager fm = activity.getFragmentManager();
		if (fm.findFragmentByTag(
				"android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
			fm.beginTransaction()
					.add(new p(),
							"android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag")
					.commit();
			fm.executePendingTransactions();
		}
	}

	private void a(d.a_2 event) {
		Activity activity = getActivity();
		if (activity instanceof i) {
			((i) activity).getLifecycle().b(event);
			return;
		}
		if (activity instanceof f) {
			d lifecycle = ((f) activity).getLifecycle();
			if (lifecycle instanceof h) {
				((h) lifecycle).b(event);
			}
		}
	}

	private void a(a_2 callbacks) {
		if (callbacks != null) {
			callbacks.onCreate();
		}
	}

	private void b(a_2 callbacks) {
		if (callbacks != null) {
			callbacks.onResume();
		}
	}

	private void c(a_2 callbacks) {
		if (callbacks != null) {
			callbacks.onStart();
		}
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		a(this.a);
		a(d.a_2.ON_CREATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		a(d.a_2.ON_DESTROY);
		this.a = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		a(d.a_2.ON_PAUSE);
	}

	@Override
	public void onResume() {
		super.onResume();
		b(this.a);
		a(d.a_2.ON_RESUME);
	}

	@Override
	public void onStart() {
		super.onStart();
		c(this.a);
		a(d.a_2.ON_START);
	}

	@Override
	public void onStop() {
		super.onStop();
		a(d.a_2.ON_STOP);
	}
}
