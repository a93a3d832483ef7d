// Stand-in for Minecraft 1.21.1's BipedEntityRenderer (with the feature list of LivingEntityRenderer).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_909<T extends class_1308, M> extends class_897<T> implements class_3883<T, M> {
	private final List<class_3887<T, M>> features = new ArrayList<>();

	public class_909(class_5617.class_5618 context, M model, float shadowRadius) {
		super(context);
	}

	protected final boolean method_4046(class_3887<T, M> feature) {
		return features.add(feature);
	}
}
