/*
 * Shows the player's tax rate on a slider and lets them save it, collect tax in emeralds, or
 * return to the village control screen. Init reads the rate and the change lock from VillageData
 * once. The slider writes its value back into the taxRate field, and the Set button passes that
 * field to VillageData.changeTax. Collecting checks the cooldown, adds emeralds to the server-side
 * player's inventory, records the collection time and then rolls for a riot. Render re-reads
 * income, riot chance and the lock from VillageData on every frame.
 */
package galdanex.mods.net;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class TaxScreen extends class_437 {

    /**
     * Holds a whole percent from 1 to 99 once the slider moves. It starts as the stored rate,
     * which is 10 if none is stored, and stays 0 if there was no client player at init.
     */
    private int taxRate;
    private UUID playerUUID;

    public TaxScreen() {
        super(class_2561.method_43470("Tax"));
    }

    @Override
    protected void method_25426() {
        if (field_22787.field_1724 != null) {
            playerUUID = field_22787.field_1724.method_5667();
            taxRate = VillageData.getTaxRate(playerUUID);
        }

        // This is decided once per init, so the button label and the slider's field_22763 keep
        // that state until the screen is rebuilt. The Set button rebuilds it by opening a new
        // TaxScreen.
        boolean canChange = (playerUUID != null) && VillageData.canChangeTax(playerUUID);
        // Maps a rate of 1 to 99 onto the slider's 0 to 1 range. For example, a rate of 10 gives
        // 9/98, about 0.092.
        double initialValue = (taxRate - 1) / 98.0;

        class_357 slider = new class_357(
            field_22789 / 2 - 75, field_22790 / 2 - 20, 150, 20,
            class_2561.method_43470("Tax Rate: " + taxRate + "%"),
            initialValue) {
            @Override
            protected void method_25346() {
                // This is the inverse of initialValue: 0.092 gives 1 + round(9.0) = 10, a value of
                // 0 gives 1, and a value of 1 gives 99. The clamp keeps the result within 1 to 99.
                int rate = 1 + (int)(Math.round(this.field_22753 * 98));
                rate = class_3532.method_15340(rate, 1, 99);
                taxRate = rate;
                method_25355(class_2561.method_43470("Tax Rate: " + rate + "%"));
            }

            @Override
            protected void method_25344() {
                // Uses the same formula as the label update so that the saved rate always matches
                // the percentage shown.
                int rate = 1 + (int)(Math.round(this.field_22753 * 98));
                rate = class_3532.method_15340(rate, 1, 99);
                taxRate = rate;
            }
        };
        slider.field_22763 = canChange;
        method_37063(slider);

        // Set Tax Button
        method_37063(class_4185.method_46430(
            class_2561.method_43470(canChange ? "Set Tax Rate" : "§cCannot change yet"),
            button -> {
                // The button stays present while locked, so pressing it explains the cooldown
                // instead of doing nothing.
                if (!canChange) {
                    if (field_22787.field_1724 != null) {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§cYou can only change taxes every 2 days!"), false);
                    }
                    return;
                }
                if (playerUUID != null) {
                    // Stores the rate and starts the two-day lock. The new TaxScreen opened below
                    // reads the lock in its own init, so it shows the locked label.
                    VillageData.changeTax(playerUUID, taxRate);
                    if (field_22787.field_1724 != null) {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§aTax rate set to " + taxRate + "%!"), false);
                    }
                    // Refresh screen
                    field_22787.method_1507(new TaxScreen());
                }
            })
            .method_46433(field_22789 / 2 - 75, field_22790 / 2 + 5).method_46437(150, 20)
            .method_46431());

        // Collect Tax Button
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Collect Taxes"),
            button -> {
                if (field_22787.field_1724 != null) {
                    UUID uuid = field_22787.field_1724.method_5667();
                    if (!VillageData.canCollectTax(uuid)) {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§cTaxes already collected today!"), false);
                        return;
                    }
                    // Computed before collectTax and added one item at a time. For example, rate
                    // 25 with two annexed villages gives 7 + 6 = 13 emeralds.
                    int emeralds = VillageData.getTaxEmeralds(uuid);
                    class_1657 serverPlayer = DictatorshipClient.serverPlayer(field_22787);
                    for (int i = 0; i < emeralds; i++) {
                        serverPlayer.method_31548().method_7398(
                            new class_1799(class_1802.field_8687));
                    }
                    // Recording the time is what sends a later press within the cooldown to the
                    // "already collected" branch.
                    VillageData.collectTax(uuid);

                    // Check riot
                    double riotChance = VillageData.getRiotChance(uuid);
                    // The riot roll comes after payment, so a riot does not take the emeralds
                    // back. At rate 30 the chance is 0.02.
                    if (Math.random() < riotChance) {
                        RiotManager.triggerRiot(uuid);
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§4THE VILLAGERS ARE RIOTING!"), false);
                    } else {
                        field_22787.field_1724.method_7353(
                            class_2561.method_43470("§aTaxes collected! +" + emeralds + " emeralds"), false);
                    }
                }
            })
            .method_46433(field_22789 / 2 - 75, field_22790 / 2 + 30).method_46437(150, 20)
            .method_46431());

        method_37063(class_4185.method_46430(
            class_2561.method_43470("Back"),
            button -> field_22787.method_1507(new VillageControlScreen()))
            .method_46433(field_22789 / 2 - 75, field_22790 / 2 + 55).method_46437(150, 20)
            .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = field_22789 / 2;
        int cy = field_22790 / 2;

        context.method_25300(
            field_22793, "§6Tax Settings", cx, cy - 60, 0xFFFFFF);

        int emeralds = playerUUID != null ? VillageData.getTaxEmeralds(playerUUID) : 0;
        // Scaled to a percent for display, so 0.005 becomes 0.5 and prints as "0.5%".
        double riotChance = playerUUID != null ? VillageData.getRiotChance(playerUUID) * 100 : 0;

        context.method_25300(
            field_22793, "§aDaily income: §f" + emeralds + " emeralds",
            cx, cy - 45, 0xFFFFFF);
        context.method_25300(
            field_22793, "§cRiot chance: §f" + String.format("%.1f", riotChance) + "%",
            cx, cy - 33, 0xFFFFFF);

        // Re-checked every frame, so this note disappears once the cooldown ends, even though the
        // slider and button keep their init state.
        boolean canChange = playerUUID != null && VillageData.canChangeTax(playerUUID);
        if (!canChange) {
            context.method_25300(
                field_22793, "§7Tax rate locked for 2 days",
                cx, cy - 8, 0xFFFFFF);
        }
    }
}
