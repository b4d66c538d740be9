package com.welritia.bubblesshooter;

import org.json.JSONObject;

public class ServerRequestThread extends Thread {
	
	JSONObject payload;
	public String url;
	/**
	 * The constructor only stores and logs. Callers use start() so that run executes on a new
	 * thread.
	 */
	public ServerRequestThread(String url,JSONObject payload){
		this.url=url;
		System.out.println(this.url);
		this.payload=payload;
	}
	
	// Only prints the payload; nothing is sent to the url.
	@Override
	public void run() {
		System.out.println("before sending "+payload.toString());
		
	}

}
