// Stands in for Minecraft's command source: the server console, printing to standard output.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public record CommandSourceStack(MinecraftServer m_81377_) {
	/**
	 * Ignores broadcast; Minecraft's also tells operators when it is true.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcast) {
		System.out.println(message.get().text());
	}
}
