/*
 * Offers three one-time upgrades bought with emeralds, each stored as a per-player flag in
 * VillageData. Every buy button follows the same order: it stops if the flag is already true, then
 * compares the price with the emeralds in the client player's inventory. Next it removes that many
 * emeralds from the inventory of the player returned by DictatorshipClient.serverPlayer, sets the
 * flag, and reports the result in chat. A second press on a bought upgrade only prints "Already
 * purchased!".
 */
package galdanex.mods.net;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class UpgradesScreen extends class_437 {

    public UpgradesScreen() {
        super(class_2561.method_43470("Upgrades"));
    }

    @Override
    protected void method_25426() {
        // Stronger Swords
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Stronger Swords - 5 Emeralds"),
            button -> {
                if (field_22787.field_1724 != null) {
                    UUID uuid = field_22787.field_1724.method_5667();
                    // A missing entry counts as not purchased, so a new player starts with every
                    // upgrade available.
                    if (VillageData.strongerSwords.getOrDefault(uuid, false)) {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§cAlready purchased!"), false);
                    } else if (field_22787.field_1724.method_31548()
                            .method_18861(class_1802.field_8687) >= 5) {
                        // The price check reads the client player's inventory, while the removal
                        // below works on the serverPlayer's inventory. Because the check uses >=,
                        // exactly 5 emeralds is enough.
                        class_1657 serverPlayer = DictatorshipClient.serverPlayer(field_22787);
                        // The predicate matches only emeralds and the count passed is the price,
                        // so only emerald stacks are taken, up to 5 in total.
                        serverPlayer.method_31548()
                            .method_29280(item -> item.method_31574(class_1802.field_8687), 5,
                            serverPlayer.field_7498
                            .method_29281());
                        // The flag is set only in this branch, after the removal call.
                        VillageData.strongerSwords.put(uuid, true);
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§aStronger Swords purchased!"), false);
                    } else {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§cNot enough emeralds! Need 5."), false);
                    }
                }
            })
            .method_46433(field_22789 / 2 - 100, field_22790 / 2 - 40).method_46437(200, 20)
            .method_46431());

        // More Health
        method_37063(class_4185.method_46430(
            class_2561.method_43470("More Health - 8 Emeralds"),
            button -> {
                if (field_22787.field_1724 != null) {
                    UUID uuid = field_22787.field_1724.method_5667();
                    // Same flow as Stronger Swords, with a price of 8.
                    if (VillageData.moreHealth.getOrDefault(uuid, false)) {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§cAlready purchased!"), false);
                    } else if (field_22787.field_1724.method_31548()
                            .method_18861(class_1802.field_8687) >= 8) {
                        class_1657 serverPlayer = DictatorshipClient.serverPlayer(field_22787);
                        serverPlayer.method_31548()
                            .method_29280(item -> item.method_31574(class_1802.field_8687), 8,
                            serverPlayer.field_7498
                            .method_29281());
                        VillageData.moreHealth.put(uuid, true);
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§aMore Health purchased!"), false);
                    } else {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§cNot enough emeralds! Need 8."), false);
                    }
                }
            })
            .method_46433(field_22789 / 2 - 100, field_22790 / 2 - 15).method_46437(200, 20)
            .method_46431());

        // Bigger Army
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Bigger Army - 10 Emeralds"),
            button -> {
                if (field_22787.field_1724 != null) {
                    UUID uuid = field_22787.field_1724.method_5667();
                    // Same flow, with a price of 10. VillageData.getMaxMilitia reads this flag to
                    // raise the militia cap from 15 to 25.
                    if (VillageData.biggerArmy.getOrDefault(uuid, false)) {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§cAlready purchased!"), false);
                    } else if (field_22787.field_1724.method_31548()
                            .method_18861(class_1802.field_8687) >= 10) {
                        class_1657 serverPlayer = DictatorshipClient.serverPlayer(field_22787);
                        serverPlayer.method_31548()
                            .method_29280(item -> item.method_31574(class_1802.field_8687), 10,
                            serverPlayer.field_7498
                            .method_29281());
                        // Takes effect at once, because VillageControlScreen re-reads the cap on
                        // every render.
                        VillageData.biggerArmy.put(uuid, true);
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§aBigger Army purchased! Max is now 25."), false);
                    } else {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§cNot enough emeralds! Need 10."), false);
                    }
                }
            })
            .method_46433(field_22789 / 2 - 100, field_22790 / 2 + 10).method_46437(200, 20)
            .method_46431());

        // Back
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Back"),
            button -> field_22787.method_1507(new VillageControlScreen()))
            .method_46433(field_22789 / 2 - 100, field_22790 / 2 + 35).method_46437(200, 20)
            .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title sits 20 px above the first button. The buttons are spaced 25 px apart,
        // starting at 40 px above the centre.
        context.method_25300(
            field_22793, "Upgrades",
            field_22789 / 2, field_22790 / 2 - 60, 0xFFFFFF);
    }
}
