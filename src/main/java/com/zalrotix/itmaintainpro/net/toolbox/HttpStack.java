package com.zalrotix.itmaintainpro.net.toolbox;

import com.zalrotix.itmaintainpro.net.base.AuthFailureError;
import com.zalrotix.itmaintainpro.net.base.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
	/**
	 * Performs an HTTP request with the given parameters.
	 */
	public HttpResponse performRequest(Request<?> request,
									   Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError;

}
