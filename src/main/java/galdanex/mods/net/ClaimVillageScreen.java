/*
 * Client confirmation screen that claims the village at the position given by the caller. The
 * Claim button refuses a player who already owns any village, and a position that VillageManager
 * reports as rioted. Otherwise it calls VillageManager.claimVillage. In every case, including when
 * there is no local player, the screen then closes.
 */
package galdanex.mods.net;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ClaimVillageScreen extends class_437 {
    /**
     * DictatorshipClient passes the player's block position from the moment the key was pressed,
     * so the claim covers that spot, not where the player stands on click.
     */
    private final class_2338 villagePos;
    
    public ClaimVillageScreen(class_2338 villagePos) {
        super(class_2561.method_43470("Claim Village"));
        this.villagePos = villagePos;
    }
    
    @Override
    protected void method_25426() {
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Claim Village"), button -> {
            if (field_22787.field_1724 != null) {
                UUID playerUUID = field_22787.field_1724.method_5667();
                // containsValue scans all owners, so one village per player is enforced here,
                // while AnnexBattleTracker claims further villages without this check.
                if (VillageManager.villageOwners.containsValue(playerUUID)) {
                    field_22787.field_1724.method_7353(
                        class_2561.method_43470("§cYou already own a village!"), false);
                } else if (VillageManager.isRioted(villagePos)) {
                    field_22787.field_1724.method_7353(
                        class_2561.method_43470("§4This village has rioted and can never be claimed!"), false);
                } else {
                    VillageManager.claimVillage(villagePos, playerUUID);
                    field_22787.field_1724.method_7353(
                        class_2561.method_43470("§aVillage claimed! You are now the leader."), false);
                }
            }
            field_22787.method_1507(null);
        }).method_46433(field_22789 / 2 - 75, field_22790 / 2).method_46437(150, 20).method_46431());
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            field_22787.method_1507(null);
        }).method_46433(field_22789 / 2 - 75, field_22790 / 2 + 25).method_46437(150, 20).method_46431());
    }
    
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Unlike AnnexScreen, the base render runs first and the prompt is drawn over it, 20 above
        // the vertical centre where the buttons start.
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_25300(field_22793, "Do you want to claim this village?", 
            field_22789 / 2, field_22790 / 2 - 20, 0xFFFFFF);
    }
}
