/*
 * Wraps a TopicsApi chosen by the device's AdServices extension level. create returns a client
 * backed by the system TopicsManager when the extension version is 4 or at least 5, passing 0 or 1
 * to TopicsApiImpl, and null otherwise. getTopics starts the request as a coroutine task in a
 * scope on the main dispatcher and returns it as a future.
 */
package app.topics;

import adservices.AdServicesVersion;
import api.TopicsApi;
import api.TopicsApiImpl;
import api.TopicsRequest;
import kotlin.jvm.internal.Intrinsics;
import concurrent.ResultFuture;
import coroutines.CoroutineScopes;
import coroutines.DispatcherHolder;
import dispatch.MainDispatcherSource;
import futures.FutureAdapters;
import scheduler.DefaultDispatcher;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

public final class TopicsClient {
	public final TopicsApi topicsApi;

	public TopicsClient(TopicsApi topicsApi) {
		this.topicsApi = topicsApi;
	}

	public static final TopicsClient create(Context context) {
		TopicsApiImpl topicsApiImpl;
		int sdk = Build.VERSION.SDK_INT;
		// The extension version is only queried on API 30 or higher; older devices count as 0 and
		// get no client.
		int sExtensionVersion = sdk >= 30 ? AdServicesVersion.INSTANCE.getExtensionVersion() : 0;
		if (sExtensionVersion >= 5) {
			Object systemService = context.getSystemService(TopicsManager.class);
			Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService\u2026opicsManager::class.java)");
			TopicsManager topicsManager = (TopicsManager) systemService;
			topicsApiImpl = new TopicsApiImpl(topicsManager, 1);
		} else {
			int sExtensionVersion2 = sdk >= 30 ? AdServicesVersion.INSTANCE.getExtensionVersion() : 0;
			if (sExtensionVersion2 == 4) {
				Object systemService2 = context.getSystemService(TopicsManager.class);
				Intrinsics.checkNotNullExpressionValue(systemService2, "context.getSystemService\u2026opicsManager::class.java)");
				TopicsManager topicsManager2 = (TopicsManager) systemService2;
				topicsApiImpl = new TopicsApiImpl(topicsManager2, 0);
			} else {
				topicsApiImpl = null;
			}
		}
		// Callers must handle null when Topics is not available on the device.
		return topicsApiImpl != null ? new TopicsClient(topicsApiImpl) : null;
	}

	public ResultFuture getTopics(TopicsRequest request) {
		Intrinsics.checkNotNullParameter(request, "request");
		DefaultDispatcher dispatcher = DispatcherHolder.defaultDispatcher;
		return FutureAdapters.asFuture(CoroutineScopes.startAsync(CoroutineScopes.scopeOf(MainDispatcherSource.dispatcher), new TopicsRequestTask(this, request, null)));
	}
}
