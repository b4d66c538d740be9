// Stand-in for Fabric's kit initialization task: runs the kit's work on the executor.
package io.fabric.sdk.android;

import io.fabric.sdk.android.services.concurrency.i;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

class g<Result> {

	private final h<Result> kit;

	g(h<Result> kit) {
		this.kit = kit;
	}

	void a(ExecutorService executorService, Void... params) {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				if (kit.b_()) {
					kit.a(kit.e());
				}
			}
		});
	}

	Collection<i> c() {
		return Collections.emptyList();
	}
}
