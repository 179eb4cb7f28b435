// Stand-in for Minecraft's LinearLayout: keeps its children in order; the stand-in has no geometry.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * Keeps children in insertion order for visitWidgets; orientation, spacing, settings and
 * arrangeElements have no effect.
 */
public final class LinearLayout implements LayoutElement {
	private final List<LayoutElement> children = new ArrayList<>();

	public static LinearLayout vertical() {
		return new LinearLayout();
	}

	public static LinearLayout horizontal() {
		return new LinearLayout();
	}

	public LinearLayout spacing(int spacing) {
		return this;
	}

	public <T extends LayoutElement> T addChild(T child) {
		this.children.add(child);
		return child;
	}

	public <T extends LayoutElement> T addChild(T child, Consumer<LayoutSettings> settings) {
		settings.accept(new LayoutSettings());
		return addChild(child);
	}

	public void arrangeElements() {
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		this.children.forEach(child -> child.visitWidgets(visitor));
	}
}
