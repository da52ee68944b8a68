// Stands in for Minecraft's Commands and Brigadier's node, context and dispatcher.
package net.minecraft.commands;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

public class Commands {
	private final String name;
	private final Map<String, ToIntFunction<Context>> lines = new HashMap<>();

	private Commands(String name) {
		this.name = name;
	}

	public static Commands m_82127_(String name) {
		return new Commands(name);
	}

	public Commands then(Commands child) {
		child.lines.forEach((line, command) -> lines.put(name + " " + line, command));
		return this;
	}

	public Commands executes(ToIntFunction<Context> command) {
		lines.put(name, command);
		return this;
	}

	public void register(Commands node) {
		lines.putAll(node.lines);
	}

	public void execute(String line, CommandSourceStack source) {
		ToIntFunction<Context> command = lines.get(line);
		// An unknown line is printed to standard output here, whereas Brigadier's dispatcher
		// throws a syntax exception for it.
		if (command == null) {
			System.out.println("Unknown or incomplete command: " + line);
		} else {
			command.applyAsInt(new Context(source));
		}
	}

	public record Context(CommandSourceStack getSource) {
	}
}
