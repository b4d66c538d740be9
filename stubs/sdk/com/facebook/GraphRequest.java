// Stand-in for the Facebook SDK's GraphRequest: no Graph service here; it knows no profile data and no friends unless a test gives it some.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {

	private static JSONArray friends = new JSONArray();

	private final String graphPath;
	private final GraphJSONObjectCallback callback;

	public interface GraphJSONObjectCallback {

		void onCompleted(JSONObject object, GraphResponse response);
	}

	public GraphRequest(AccessToken accessToken, String graphPath) {
		this(graphPath, null);
	}

	private GraphRequest(String graphPath, GraphJSONObjectCallback callback) {
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest("me", callback);
	}

	/** For tests only: the friends a friends request answers with, as {"id", "name"} objects. */
	public static void setFriendsForTest(String[] ids, String[] names) {
		friends = new JSONArray();
		for (int i = 0; i < ids.length; i++) {
			Map<String, String> friend = new HashMap<String, String>();
			friend.put("id", ids[i]);
			friend.put("name", names[i]);
			friends.put(new JSONObject(friend));
		}
	}

	/** Nothing is sent anywhere, so the parameters are not kept. */
	public void setParameters(Bundle parameters) {
	}

	/** A friends path answers {"data": [friends]}; any other path answers an empty object. */
	public GraphResponse executeAndWait() {
		JSONObject object = new JSONObject();
		if (graphPath.endsWith("friends")) {
			Map<String, Object> page = new HashMap<String, Object>();
			page.put("data", friends);
			object = new JSONObject(page);
		}
		return new GraphResponse(object);
	}

	/**
	 * The request runs at once on the calling thread and only the callback is posted; the SDK runs
	 * the request in the background.
	 */
	public void executeAsync() {
		final GraphResponse response = executeAndWait();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onCompleted(response.getJSONObject(), response);
				}
			}
		});
	}
}
