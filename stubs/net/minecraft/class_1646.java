// Stand-in for Minecraft's VillagerEntity: a villager holding its villager data.
package net.minecraft;

public class class_1646 extends class_1296 {
    private class_3850 villagerData = new class_3850(new class_3854("plains"), "none", 1);

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    public class_3850 method_7231() {
        return villagerData;
    }

    public void method_7195(class_3850 villagerData) {
        this.villagerData = villagerData;
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 partner) {
        return method_7225(world, partner);
    }

    /** A plain villager of this villager's type, at its position. */
    public class_1646 method_7225(class_3218 world, class_1296 partner) {
        class_1646 child = new class_1646(class_1299.field_6077, world);
        child.method_7195(child.method_7231().method_16922(villagerData.comp_3520()));
        child.method_5814(method_23317(), method_23318(), method_23321());
        return child;
    }
}
