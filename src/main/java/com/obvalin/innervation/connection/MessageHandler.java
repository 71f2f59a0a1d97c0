/*
 * Carries worker-thread results to NwConnect's listener on the handler's thread: what 1 passes the
 * response text, or null, to onResult, and what -1 passes an error message to onMessage.
 */
package com.obvalin.innervation.connection;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
	final NwConnect owner;
    
    MessageHandler(NwConnect owner) {
    	this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
        case 1:
        	if(msg.obj != null) {
                String txt = (String) msg.obj;
                owner.listener.onResult(txt);
            }else {
            	owner.listener.onResult(null);
            }
            break;
        case -1:
        	if(owner.listener != null) {
        		String para = (String) msg.obj;
				owner.listener.onMessage(para);
        	}
        	break;
        }
	}
}
