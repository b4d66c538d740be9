/*
 * Stores a label and a JSON payload; the constructor prints the label, and run, on the new thread,
 * prints the payload text.
 */
package com.welritia.bubblesshooter;

import org.json.JSONObject;

public class JsonSendThread extends Thread {
	
	public String label;
	JSONObject payload;
	
	public JsonSendThread(String label,JSONObject payload){
		this.label=label;		
		System.out.println(""+this.label);
		this.payload=payload;
	}
	
	@Override
	public void run() {
		System.out.println("before sending "+payload.toString());
		
	}

}
