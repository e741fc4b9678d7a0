/* Stand-in for the Rong IM SDK: the base type of every message body (text, the app's notice). */
package io.rong.imlib.model;

public abstract class MessageContent {
}
