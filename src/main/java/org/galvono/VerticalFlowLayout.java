package org.galvono;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * Lays the visible components of a container out from top to bottom, one a row, each as wide as
 * the container. The gaps and the alignment are FlowLayout's: LEFT puts the column at the top,
 * CENTER in the middle and RIGHT at the bottom. With vertical fill the last component takes the
 * height that is left over.
 */
public class VerticalFlowLayout extends FlowLayout {

	private static final long serialVersionUID = 1L;

	private boolean verticalFill = false;

	public VerticalFlowLayout() {
		super(LEFT, 5, 5);
	}

	public void setVerticalFill(boolean verticalFill) {
		this.verticalFill = verticalFill;
	}

	private Dimension layoutSize(Container target, boolean preferred) {
		synchronized (target.getTreeLock()) {
			int width = 0, height = 0;
			for (Component c : target.getComponents()) {
				if (c.isVisible()) {
					Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
					width = Math.max(width, d.width);
					height += d.height + getVgap();
				}
			}
			Insets insets = target.getInsets();
			return new Dimension(width + insets.left + insets.right + 2 * getHgap(),
					height + getVgap() + insets.top + insets.bottom);
		}
	}

	public Dimension preferredLayoutSize(Container target) {
		return layoutSize(target, true);
	}

	public Dimension minimumLayoutSize(Container target) {
		return layoutSize(target, false);
	}

	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			int width = target.getWidth() - insets.left - insets.right - 2 * getHgap();
			int height = target.getHeight() - insets.top - insets.bottom;
			int free = height - preferredLayoutSize(target).height + insets.top + insets.bottom;
			int y = insets.top + getVgap();
			if (!verticalFill && getAlignment() == CENTER) {
				y += Math.max(0, free / 2);
			} else if (!verticalFill && getAlignment() == RIGHT) {
				y += Math.max(0, free);
			}
			Component last = null;
			for (Component c : target.getComponents()) {
				if (c.isVisible()) {
					last = c;
				}
			}
			for (Component c : target.getComponents()) {
				if (c.isVisible()) {
					int h = c.getPreferredSize().height;
					if (verticalFill && c == last && free > 0) {
						h += free;
					}
					c.setBounds(insets.left + getHgap(), y, width, h);
					y += h + getVgap();
				}
			}
		}
	}
}
