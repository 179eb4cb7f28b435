// Stand-in for Minecraft's render-state extractor: the stand-in client draws nothing, so it holds nothing.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
}
