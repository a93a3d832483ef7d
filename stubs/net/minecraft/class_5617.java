// Stand-in for Minecraft 1.21.1's EntityRendererFactory and its Context.
package net.minecraft;

public interface class_5617<T extends class_1297> {
	class_897<T> create(class_5618 context);

	class class_5618 {
		private final class_3300 resourceManager;

		public class_5618(class_3300 resourceManager) {
			this.resourceManager = resourceManager;
		}

		public class_630 method_32167(class_5601 layer) {
			// The layer is ignored and an empty part is returned; Minecraft bakes the requested
			// layer.
			return new class_630();
		}

		public class_3300 method_32169() {
			return resourceManager;
		}

		public class_759 method_43338() {
			return new class_759();
		}
	}
}
