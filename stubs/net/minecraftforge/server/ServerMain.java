// Stands in for the Forge server and its Mixin service: applies the mixin, loads the mod, reads console lines.
package net.minecraftforge.server;

import cn.renralia.rhenium.Config;
import cn.renralia.rhenium.Rhenium;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.List;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class ServerMain extends MixinServiceAbstract implements IClassBytecodeProvider {
	private static IConsumer<Phase> phaseConsumer;

	// Arguments: the template ids the data packs hold.
	public static void main(String[] args) throws IOException {
		System.setProperty("mixin.service", ServerMain.class.getName());
		MixinBootstrap.init();
		Mixins.addConfiguration("rhenium.mixins.json");
		phaseConsumer.accept(Phase.DEFAULT);
		IMixinTransformer transformer = ((ServerMain) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
				name = name.replace('/', '.');
				return name.startsWith("net.minecraft.") ? transformer.transformClassBytes(name, name, bytes) : null;
			}
		});

		new Rhenium();
		FMLJavaModLoadingContext.get().getModEventBus().register(Config.class);
		FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent());
		ResourceManager resourceManager = new ResourceManager(List.of(args));
		StructureTemplateManager manager = new StructureTemplateManager(resourceManager);
		RegisterCommandsEvent commands = new RegisterCommandsEvent();
		MinecraftForge.EVENT_BUS.post(commands);
		CommandSourceStack console = new CommandSourceStack(new MinecraftServer(manager));

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String id = line.substring(line.lastIndexOf(' ') + 1);
			// These console lines only fetch through, drop from or reset the template manager. No
			// structure is placed and no data pack is reread, as the Minecraft server's place
			// template and reload commands would do.
			if (line.startsWith("place template ")) {
				manager.get(new ResourceLocation(id));
			} else if (line.startsWith("remove ")) {
				manager.remove(new ResourceLocation(id));
			} else if (line.equals("reload")) {
				manager.onResourceManagerReload(resourceManager);
			} else {
				commands.getDispatcher().execute(line, console);
			}
		}
	}

	public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
		super.wire(phase, phaseConsumer);
		ServerMain.phaseConsumer = phaseConsumer;
	}

	public String getName() { return "ServerMain"; }

	public boolean isValid() { return true; }

	public IClassProvider getClassProvider() { return null; }

	public IClassBytecodeProvider getBytecodeProvider() { return this; }

	public ITransformerProvider getTransformerProvider() { return null; }

	public IClassTracker getClassTracker() { return null; }

	public IMixinAuditTrail getAuditTrail() { return null; }

	public Collection<String> getPlatformAgents() { return List.of(); }

	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

	public InputStream getResourceAsStream(String name) { return ServerMain.class.getClassLoader().getResourceAsStream(name); }

	public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }

	/**
	 * The runTransformers argument is ignored, here and in the three-argument form, and the class
	 * is read straight from the class path without running any transformer.
	 */
	public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, true, 0); }

	public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws IOException {
		ClassNode node = new ClassNode();
		new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
		return node;
	}
}
