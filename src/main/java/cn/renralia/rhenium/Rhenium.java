/*
 * Mod entry point: its constructor attaches listeners to the mod and Forge event buses and
 * registers the common config spec, whose load events fill the static fields in Config. A /rhenium
 * info command reads the live cached-template count from a StructureTemplateManager, reached from
 * the command source, through the access interface the mixin adds.
 */
package cn.renralia.rhenium;

import cn.renralia.rhenium.access.StructureTemplateManagerAccess;

import com.mojang.logging.LogUtils;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Rhenium.MODID)
public class Rhenium {

    // Define mod id in a common place for everything to reference
    public static final String MODID = "rhenium";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    public Rhenium() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.addListener(this::registerCommands);

        // Registering Config.SPEC lets Forge load the file and fire the ModConfigEvent that
        // Config.onLoad listens for.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    private void registerCommands(final RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("rhenium")
                .then(Commands.m_82127_("info")
                        .executes(context -> {
                            StructureTemplateManager manager = context.getSource().m_81377_().m_236738_();
                            // The cast works only because the mixin makes StructureTemplateManager
                            // implement this interface; without the mixin applied it would throw
                            // ClassCastException.
                            int cachedTemplateCount = ((StructureTemplateManagerAccess) manager).rhenium$getCachedTemplateCount();
                            context.getSource().m_288197_(() -> Component.m_237113_("Cached structure templates: " + cachedTemplateCount), false);
                            // Returning 1 reports a single success to the command dispatcher.
                            return 1;
                        })));
    }
}
