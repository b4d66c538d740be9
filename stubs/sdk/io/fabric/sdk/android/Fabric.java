// Stand-in for Fabric: initializes each kit through h; no crash service here.
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fabric {

	private final ExecutorService executorService = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "Fabric");
		thread.setDaemon(true);
		return thread;
	});

	private Fabric() {
	}

	/** Each kit is set up, then its work is started on the executor; no initialization callback is given. */
	public static Fabric with(Context context, h<?>... kits) {
		// A new instance each call; real Fabric keeps one.
		Fabric fabric = new Fabric();
		IdManager idManager = new IdManager();
		for (h<?> kit : kits) {
			kit.a(context, fabric, null, idManager);
			kit.p();
		}
		return fabric;
	}

	public ExecutorService getExecutorService() {
		return executorService;
	}
}
