/*
 * A villager subtype for the player's militia. It comes equipped, gets its own goal set and
 * attribute values in place of the inherited ones, and has its field_8371 item put back in hand on
 * every method_5773 call.
 */
package galdanex.mods.net;

import net.minecraft.class_1268;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class MilitiaVillager extends class_1646 {
    
    public MilitiaVillager(class_1299<? extends class_1646> type, class_1937 level) {
        super(type, level);
        this.method_5952(false);
        this.equipGear();
    }
    
    /**
     * Called from the constructor, so every instance, including those spawned by RecruitCommand,
     * starts with the same chestplate and weapon.
     */
    private void equipGear() {
        class_1799 chestplate = new class_1799(class_1802.field_8577);
        chestplate.method_57379(class_9334.field_49644, new class_9282(0x3F51B5));
        this.method_5673(class_1304.field_6174, chestplate);
        
        class_1799 weapon = new class_1799(class_1802.field_8371);
        this.method_5673(class_1304.field_6173, weapon);
        
        this.method_5946(class_1304.field_6174, 0.0F);
        this.method_5946(class_1304.field_6173, 0.0F);
    }
    
    @Override
    protected void method_5959() {
        // The always-true filters match every goal already present in both selectors, so only the
        // goals added below remain, ordered by their priority numbers.
        field_6201.method_35113(goal -> true);
        field_6185.method_35113(goal -> true);
        
        field_6201.method_6277(1, new class_1366(this, 1.2, true));
        field_6201.method_6277(2, new class_1379(this, 0.6));
        field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(4, new class_1376(this));
        
        field_6185.method_6277(1, new class_1400<>(this, class_1588.class, true));
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        // A fresh stack is set on every call, so the hand holds field_8371 again even after the
        // item was taken or swapped.
        method_6122(class_1268.field_5808, new class_1799(class_1802.field_8371));
    }
    
    public static class_5132.class_5133 createAttributes() {
        // AnnexManager fills the field_23716 and field_23721 keys with randomHealth and
        // randomAttack for a spawned guard. Here they are fixed at 30 and 5, against 30–80 and
        // 4–10 there.
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.5)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23717, 32.0);
    }
    
    @Nullable
    @Override
    public class_1296 method_5613(class_3218 world, class_1296 child) {
        return super.method_7225(world, child);
    }
}
