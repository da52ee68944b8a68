/*
 * Holds the mod's two common config options, whether template caching is limited and how large the
 * cache may grow, and copies their values into public static fields on each config event so other
 * code reads plain fields.
 */
package cn.renralia.rhenium;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = Rhenium.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Config {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	private static final ForgeConfigSpec.BooleanValue LIMIT_TEMPLATE_CACHE = BUILDER
		.comment("Evict cached StructureTemplates after the total cache grows beyond the configured limit.")
		.define("limitTemplateCache", true);

	private static final ForgeConfigSpec.IntValue TEMPLATE_CACHE_SIZE = BUILDER
		.comment("Maximum number of StructureTemplates kept in StructureTemplateManager across all namespaces.")
		.defineInRange("templateCacheSize", 128, 16, 1024);

	/**
	 * Built after both options are defined, since static initializers run in textual order and the
	 * spec only contains values already defined on the builder.
	 */
	static final ForgeConfigSpec SPEC = BUILDER.build();

	/**
	 * Until the first config event these stay false and 0, so no cache limiting happens before the
	 * config loads.
	 */
	public static boolean limitTemplateCache;
	public static int templateCacheSize;

	private Config() {}

	@SubscribeEvent
	static void onLoad(final ModConfigEvent event) {
		limitTemplateCache = LIMIT_TEMPLATE_CACHE.get();
		templateCacheSize = TEMPLATE_CACHE_SIZE.get();
	}
}
