// Stand-in for Minecraft 1.21.1's GoalSelector.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_1355 {
	private final Map<Integer, class_1352> goals = new TreeMap<>();

	public void method_6277(int priority, class_1352 goal) {
		// Same priority replaces the earlier goal here; the game keeps both.
		goals.put(priority, goal);
	}
}
