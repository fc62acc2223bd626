/*
 * Client screen that explains annexing, shows the player's militia count and offers two buttons.
 * Send Militia rejects counts below 3 locally. Otherwise it queues the player's UUID on
 * AnnexManager.annexRequests for the server tick and returns to VillageControlScreen. Back returns
 * there without queuing anything.
 */
package galdanex.mods.net;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class AnnexScreen extends class_437 {
    
    private int panelX, panelY;
    private int panelW = 360, panelH = 240;
    
    public AnnexScreen() {
        super(class_2561.method_43470("Annex Village"));
    }
    
    @Override
    protected void method_25426() {
        // The panel is re-centred on each init; for example, a width of 854 gives panelX = (854 -
        // 360) / 2 = 247.
        panelX = (field_22789 - panelW) / 2;
        panelY = (field_22790 - panelH) / 2;
        
        // Send Militia is 150 wide at panelX + panelW / 2 - 75, so it sits centred, 30 above the
        // panel's bottom edge.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Send Militia"), b -> {
            if (field_22787.field_1724 != null) {
                UUID uuid = field_22787.field_1724.method_5667();
                int militiaCount = VillageData.getMilitiaCount(uuid);
                
                // This check reads only VillageData.getMilitiaCount. AnnexManager separately
                // requires three MilitiaVillager near the home position, so passing here does not
                // guarantee that a battle starts.
                if (militiaCount < 3) {
                    field_22787.field_1724.method_7353(
                        class_2561.method_43470("§cNeed at least 3 militia to annex!"), false);
                    return;
                }
                
                AnnexManager.annexRequests.add(uuid);
                field_22787.field_1724.method_7353(
                    class_2561.method_43470("§eMilitia sent to annex nearby village!"), false);
                
                field_22787.method_1507(new VillageControlScreen());
            }
        }).method_46433(panelX + panelW / 2 - 75, panelY + panelH - 30).method_46437(150, 20).method_46431());
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b ->
            field_22787.method_1507(new VillageControlScreen())
        ).method_46433(panelX + 10, panelY + panelH - 30).method_46437(60, 20).method_46431());
    }
    
    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        // Fills are drawn back to front: the full-screen overlay, the panel, the header band, then
        // a one-pixel divider under the header.
        g.method_25294(0, 0, field_22789, field_22790, 0xA0000000);
        
        g.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF1E1E1E);
        g.method_25294(panelX, panelY, panelX + panelW, panelY + 26, 0xFF121212);
        g.method_25294(panelX + 6, panelY + 26, panelX + panelW - 6, panelY + 27, 0xFF333333);
        g.method_51433(field_22793, "Annex Village", panelX + 10, panelY + 9, 0xFFFFFF, false);
        
        int cx = panelX + panelW / 2;
        
        // With no local player the count shows as 0 instead of dereferencing null.
        UUID uuid = field_22787.field_1724 != null ? field_22787.field_1724.method_5667() : null;
        int militia = uuid != null ? VillageData.getMilitiaCount(uuid) : 0;
        
        g.method_25300(field_22793, "§eYour militia: §f" + militia, cx, panelY + 50, 0xFFFFFF);
        g.method_25300(field_22793, "§7Requires: §c3 militia minimum", cx, panelY + 65, 0xFFFFFF);
        g.method_25300(field_22793, "§7Your militia will fight the village's", cx, panelY + 90, 0xFFFFFF);
        g.method_25300(field_22793, "§7iron golems. If they win, the village", cx, panelY + 103, 0xFFFFFF);
        g.method_25300(field_22793, "§7is yours! Fallen militia won't return.", cx, panelY + 116, 0xFFFFFF);
        g.method_25300(field_22793, "§aBonus: +3 emeralds per tax collection", cx, panelY + 135, 0xFFFFFF);
        
        // The base render runs last, so whatever the base class draws lands on top of the panel
        // fills.
        super.method_25394(g, mouseX, mouseY, delta);
    }
}
