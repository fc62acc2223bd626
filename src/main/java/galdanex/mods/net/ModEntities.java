/*
 * Registers the militia entity type under dictatorship:militia_villager with a 0.6 by 1.95 size
 * and attaches the attribute set from MilitiaVillager.createAttributes.
 */
package galdanex.mods.net;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModEntities {
    /**
     * Null until register runs. RecruitCommand and ModEntityRenderers read it afterwards.
     */
    public static class_1299<MilitiaVillager> MILITIA_VILLAGER;
    
    public static void register() {
        class_2960 id = class_2960.method_60655(Dictatorship.MOD_ID, "militia_villager");
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, id);
        
        MILITIA_VILLAGER = class_2378.method_39197(
            class_7923.field_41177,
            key,
            class_1299.class_1300.method_5903(MilitiaVillager::new, class_1311.field_6294)
                .method_17687(0.6F, 1.95F)
                .method_5905(key)
        );
        
        // Comes after the type is stored, since it passes MILITIA_VILLAGER as the key.
        FabricDefaultAttributeRegistry.register(MILITIA_VILLAGER,
            MilitiaVillager.createAttributes().method_26866());
    }
}
