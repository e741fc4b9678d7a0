/* Stand-in for the Rong IM kit: the image-picking chat-input plugin. */
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
