// Stands in for Forge's event that hands mods the command dispatcher.
package net.minecraftforge.event;

import net.minecraft.commands.Commands;

public class RegisterCommandsEvent {
	private final Commands dispatcher = Commands.m_82127_("");

	public Commands getDispatcher() {
		return dispatcher;
	}
}
