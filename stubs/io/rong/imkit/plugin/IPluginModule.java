/* Stand-in for the Rong IM kit: a chat-input plugin. */
package io.rong.imkit.plugin;

public interface IPluginModule {
}
