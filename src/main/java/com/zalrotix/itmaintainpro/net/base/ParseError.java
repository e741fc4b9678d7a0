package com.zalrotix.itmaintainpro.net.base;

/**
 * The response arrived but its body could not be parsed.
 */
public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
