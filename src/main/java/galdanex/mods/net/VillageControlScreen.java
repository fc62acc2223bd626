/*
 * Draws the main dictatorship panel: a 220x220 box centred on screen. It shows the militia count
 * and cap, the annexed villages, the tax rate and the next recruit's cost. Its buttons open the
 * Annex, Upgrades and Taxes screens, recruit a militia, or close the screen. Init reads the
 * militia numbers once and places the buttons relative to the panel's corner. Render redraws
 * everything each frame and refreshes the cap, but keeps the count cached from init or from
 * recruiting.
 */
package galdanex.mods.net;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class VillageControlScreen extends class_437 {

    /**
     * Cached at init and raised locally after a successful recruit. Render does not re-read it.
     */
    private int militiaCount;
    private int militiaMax;
    /**
     * The panel's top-left corner, recomputed in init so it follows the screen size.
     */
    private int panelX, panelY;
    private final int panelW = 220;
    private final int panelH = 220;

    public VillageControlScreen() {
        super(class_2561.method_43470("Village Controls"));
    }

    @Override
    protected void method_25426() {
        if (field_22787.field_1724 != null) {
            UUID uuid = field_22787.field_1724.method_5667();
            militiaCount = VillageData.getMilitiaCount(uuid);
            militiaMax   = VillageData.getMaxMilitia(uuid);
        }

        // Centres the panel. For example, a 480-wide screen gives panelX = (480 - 220) / 2 = 130.
        panelX = (field_22789  - panelW) / 2;
        panelY = (field_22790 - panelH) / 2;

        int btnW   = 90;
        int btnH   = 18;
        int col1   = panelX + 8;
        // Places the right column 8 px inside the right edge. With panelX 130 that is 130 + 220 -
        // 90 - 8 = 252, while the left column spans 138 to 228, leaving a 24 px gap.
        int col2   = panelX + panelW - btnW - 8;
        // Both rows sit in the bottom 60 px that the content background leaves free. The rows are
        // 22 px apart for 18 px buttons.
        int row1   = panelY + panelH - 50;
        int row2   = panelY + panelH - 28;

        method_37063(class_4185.method_46430(
            class_2561.method_43470("Annex"),
            b -> field_22787.method_1507(new AnnexScreen()))
            .method_46433(col1, row1).method_46437(btnW, btnH).method_46431());

        method_37063(class_4185.method_46430(
            class_2561.method_43470("Upgrades"),
            b -> field_22787.method_1507(new UpgradesScreen()))
            .method_46433(col2, row1).method_46437(btnW, btnH).method_46431());

        method_37063(class_4185.method_46430(
            class_2561.method_43470("Taxes"),
            b -> field_22787.method_1507(new TaxScreen()))
            .method_46433(col1, row2).method_46437(btnW, btnH).method_46431());

        method_37063(class_4185.method_46430(
            class_2561.method_43470("Recruit"),
            b -> handleRecruit())
            .method_46433(col2, row2).method_46437(btnW, btnH).method_46431());

        // Passing null to method_1507 closes the screen instead of opening another one.
        method_37063(class_4185.method_46430(
            class_2561.method_43470("X"),
            b -> field_22787.method_1507(null))
            .method_46433(panelX + panelW - 16, panelY + 4).method_46437(12, 12).method_46431());
    }

    /**
     * The checks run in a fixed order: the cap first, then the price, then a nearby villager.
     * Emeralds are taken only after all three pass, so a failed check costs nothing.
     */
    private void handleRecruit() {
        if (field_22787.field_1724 == null ||
                field_22787.field_1687 == null) return;

        UUID uuid  = field_22787.field_1724.method_5667();
        int count  = VillageData.getMilitiaCount(uuid);
        int max    = VillageData.getMaxMilitia(uuid);
        // The price grows by one for each existing militia. With 4 recruited, the next costs 5
        // emeralds, and filling a 15-strong army costs 1 + 2 + ... + 15 = 120.
        int cost   = count + 1;

        if (count >= max) {
            field_22787.field_1724.method_7353(
                class_2561.method_43470("§cArmy full!"), false);
            return;
        }

        if (field_22787.field_1724.method_31548().method_18861(class_1802.field_8687) < cost) {
            field_22787.field_1724.method_7353(
                class_2561.method_43470("§cNeed " + cost + " emeralds!"), false);
            return;
        }

        class_2338 pos =
            field_22787.field_1724.method_24515();
        // A box around the player's block, grown by 64 on every side and searched in the client
        // world.
        class_238 area =
            new class_238(pos).method_1014(64);
        List<class_1646> villagers =
            field_22787.field_1687.method_18467(
                class_1646.class,
                area);
        // MilitiaVillager instances are ignored, so existing militia alone never satisfy this
        // check.
        boolean hasVillager =
            villagers.stream().anyMatch(v -> !(v instanceof MilitiaVillager));

        if (!hasVillager) {
            field_22787.field_1724.method_7353(
                class_2561.method_43470("§cNo villagers nearby!"), false);
            return;
        }

        class_1657 serverPlayer = DictatorshipClient.serverPlayer(field_22787);
        // Removes up to cost emeralds from the serverPlayer's inventory. The affordability check
        // above read the client player's inventory.
        serverPlayer.method_31548().method_29280(
            item -> item.method_31574(class_1802.field_8687),
            cost,
            serverPlayer.field_7498.method_29281()
        );

        // Queues the player's UUID for RecruitCommand. Both the VillageData count and the cached
        // field are raised, so the panel shows the new total without re-running init.
        RecruitCommand.recruitRequests.add(uuid);
        VillageData.addMilitia(uuid);
        militiaCount++;

        field_22787.field_1724.method_7353(
            class_2561.method_43470("§aRecruited! #" + militiaCount), false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The cap is re-read every frame so that a Bigger Army purchase shows at once;
        // militiaCount is not re-read.
        if (field_22787.field_1724 != null) {
            militiaMax = VillageData.getMaxMilitia(
                field_22787.field_1724.method_5667());
        }

        // Drawing runs back to front: the dim overlay, a shadow offset by 3 px, the panel body, 1
        // px border edges, the title bar, and then the text. The widgets are drawn last by super,
        // so the buttons end up on top.
        context.method_25294(0, 0, field_22789, field_22790, 0xA0000000);

        // Drop shadow
        context.method_25294(panelX+3, panelY+3,
                     panelX+panelW+3, panelY+panelH+3, 0x55000000);

        // Background
        context.method_25294(panelX, panelY,
                     panelX+panelW, panelY+panelH, 0xFF1E1E1E);

        // Border
        context.method_25294(panelX,            panelY,
                     panelX+panelW,     panelY+1,      0xFF555555);
        context.method_25294(panelX,            panelY+panelH-1,
                     panelX+panelW,     panelY+panelH, 0xFF555555);
        context.method_25294(panelX,            panelY,
                     panelX+1,          panelY+panelH, 0xFF555555);
        context.method_25294(panelX+panelW-1,   panelY,
                     panelX+panelW,     panelY+panelH, 0xFF555555);

        // Title bar
        context.method_25294(panelX, panelY, panelX+panelW, panelY+22, 0xFF111111);

        int cx = panelX + panelW/2;
        context.method_25300(
            field_22793, "§fDictatorship", cx, panelY+7, 0xFFFFFF);

        // Divider
        context.method_25294(panelX+6, panelY+22, panelX+panelW-6,
                     panelY+23, 0xFF444444);

        // Content background
        context.method_25294(panelX+8, panelY+30,
                     panelX+panelW-8, panelY+panelH-60, 0xFF141414);

        // Militia
        context.method_25300(
            field_22793, "§eMilitia", cx, panelY+38, 0xFFFFFF);
        context.method_25300(
            field_22793,
            "§f" + militiaCount + " §7/ §f" + militiaMax,
            cx, panelY+52, 0xFFFFFF);

        // Divider
        context.method_25294(panelX+20, panelY+65,
                     panelX+panelW-20, panelY+66, 0xFF333333);

        // Annexed + Tax
        UUID uuid = field_22787.field_1724 != null
            ? field_22787.field_1724.method_5667() : null;

        int annexed = uuid != null
            ? VillageData.annexedVillages.getOrDefault(uuid, 0) : 0;
        context.method_25300(
            field_22793, "§eAnnexed: §f" + annexed,
            cx, panelY+72, 0xFFFFFF);

        // 10 matches the default that VillageData.getTaxRate uses when no rate is stored.
        int taxRate = uuid != null
            ? VillageData.getTaxRate(uuid) : 10;
        context.method_25300(
            field_22793, "§eTax: §f" + taxRate + "%",
            cx, panelY+86, 0xFFFFFF);

        // Recruit cost preview
        context.method_25300(
            field_22793,
            "§7Next recruit: §a" + (militiaCount + 1) + " emeralds",
            cx, panelY+100, 0xFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);
    }
}
