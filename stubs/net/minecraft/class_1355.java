// Stand-in for Minecraft's GoalSelector: a mob's goals by priority.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class class_1355 {
    private record Prioritized(int priority, class_1352 goal) {
    }

    private final List<Prioritized> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Prioritized(priority, goal));
    }

    public void method_35113(Predicate<class_1352> predicate) {
        goals.removeIf(p -> predicate.test(p.goal()));
    }

    /** The goals, highest priority (lowest number) first. */
    public List<class_1352> goals() {
        return goals.stream().sorted(Comparator.comparingInt(Prioritized::priority)).map(Prioritized::goal).toList();
    }
}
