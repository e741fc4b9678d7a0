package com.zalrotix.itmaintainpro.net.base;

/**
 * The request could not be authenticated.
 */
public class AuthFailureError extends VolleyError {
}
