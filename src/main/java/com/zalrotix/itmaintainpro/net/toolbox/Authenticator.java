package com.zalrotix.itmaintainpro.net.toolbox;

import com.zalrotix.itmaintainpro.net.base.AuthFailureError;

/**
 * An interface for retrieving authentication tokens. Used for servers that
 * require authentication for accessing their APIs.
 */
public interface Authenticator {

	/**
	 * Synchronously retrieves an authentication token.
	 */
	public String getAuthToken() throws AuthFailureError;

	/**
	 * Invalidates the provided auth token.
	 */
	public void invalidateAuthToken(String authToken);

}
