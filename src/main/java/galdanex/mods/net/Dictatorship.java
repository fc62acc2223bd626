/*
 * Common entry point that registers the entity type and every server-side handler when the mod
 * loads.
 */
package galdanex.mods.net;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Dictatorship implements ModInitializer {
	public static final String MOD_ID = "dictatorship";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Dictatorship mod loaded!");
		// Runs first because later handlers spawn MilitiaVillager using
		// ModEntities.MILITIA_VILLAGER.
		ModEntities.register();
		VillageDetectionListener.register();
		RecruitCommand.register();
		RiotManager.register();
		AnnexManager.register();
		AnnexBattleTracker.register();
	}
}
